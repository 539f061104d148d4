/*
 * Connects a cluster click callback and an item click callback to a ClusterManager each time it is
 * invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

internal class ClusterManagerSetup(
    private val clusterManager: ClusterManager<MapClusterItem>,
    private val onClusterClick: (LatLngBounds) -> kotlin.Unit,
    private val onItemClick: (MapClusterItem) -> kotlin.Unit
) : () -> kotlin.Unit {
    public override fun invoke() {
        // Registers the click listeners on the manager and on its current renderer
        val clusterClickHandler = ClusterClickHandler(onClusterClick)
        // ClusterRendererSwap later passes clusterManager.k and clusterManager.j to a new
        // renderer, so storing the handlers here as well keeps clicks working after a renderer
        // swap.
        clusterManager.k = clusterClickHandler
        clusterManager.e.c(clusterClickHandler)
        val itemClickHandler = ClusterItemClickHandler(onItemClick)
        clusterManager.j = itemClickHandler
        clusterManager.e.d(itemClickHandler)
    }
}
