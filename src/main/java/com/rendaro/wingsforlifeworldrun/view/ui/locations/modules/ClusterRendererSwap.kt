/*
 * Replaces the renderer of a ClusterManager when invoked, moving the click handlers that
 * ClusterManagerSetup stored in the manager onto the new renderer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

internal class ClusterRendererSwap(
    private val clusterManager: ClusterManager<MapClusterItem>,
    private val renderer: ClusterRenderer<MapClusterItem>?
) : () -> kotlin.Unit {
    public override fun invoke() {
        // Swaps in the new renderer only when a different, non-null one is given
        if (clusterManager.e != renderer) {
            if (renderer != null) {
                // The old renderer gets null for both handlers before it is replaced; from the
                // assignment on, every clusterManager.e call reaches the new renderer.
                clusterManager.e.c(null)
                clusterManager.e.d(null)
                clusterManager.c.a()
                clusterManager.b.a()
                clusterManager.e.e()
                clusterManager.e = renderer
                renderer.b()
                // These are the same handler objects that ClusterManagerSetup stored in k and j.
                clusterManager.e.c(clusterManager.k)
                clusterManager.e.f()
                clusterManager.e.j()
                clusterManager.e.d(clusterManager.j)
                clusterManager.e.g()
                clusterManager.e.a()
                clusterManager.c()
            }
        }
    }
}
