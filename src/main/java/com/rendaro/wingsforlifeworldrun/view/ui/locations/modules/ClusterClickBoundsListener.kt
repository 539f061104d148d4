/*
 * Turns a cluster click into the smallest latitude/longitude box that holds all of its items,
 * passes that box through expandBounds, and hands the result to onClusterClicked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.c_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

class ClusterClickBoundsListener(val onClusterClicked: (LatLngBounds) -> Unit) :
    c_2.c_3 {
    override fun a(cluster: Cluster<*>?) {
        // Corners are taken per axis, so items at (1, 2) and (3, 0) give southwest (1, 0) and
        // northeast (3, 2); a null cluster, an empty item set or any item that is not a
        // MapClusterItem throws here.
        val minLatLng =
            LatLng(
                cluster!!.items.minOf { (it as MapClusterItem).position.latitude },
                cluster.items.minOf { (it as MapClusterItem).position.longitude }
            )

        val maxLatLng =
            LatLng(
                cluster.items.maxOf { (it as MapClusterItem).position.latitude },
                cluster.items.maxOf { (it as MapClusterItem).position.longitude }
            )

        val bounds = LatLngBounds(minLatLng, maxLatLng).expandBounds()

        onClusterClicked(bounds)
    }
}
