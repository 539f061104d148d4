// Stand-in for android-maps-utils' ClusterManager, which draws its clusters as markers of Google Play services' map
// renderer and so can't run here (the rest of android-maps-utils is served: the items, clusters and algorithms). It holds
// the algorithm that groups the items (the library's distance-based one), the renderer and the tap listeners that the
// stand-in Clustering (stubs/com/google/maps/android/compose/clustering) uses.
package com.google.maps.android.clustering

import com.google.maps.android.clustering.algo.Algorithm
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.view.ClusterRenderer
import com.google.maps.android.compose.clustering.ContentClusterRenderer

class ClusterManager<T : ClusterItem> internal constructor() {
    val algorithm: Algorithm<T> = NonHierarchicalDistanceBasedAlgorithm()
    var renderer: ClusterRenderer<T> = ContentClusterRenderer()
    private var clusterClickListener: OnClusterClickListener<T>? = null
    private var itemClickListener: OnClusterItemClickListener<T>? = null

    fun setOnClusterClickListener(listener: OnClusterClickListener<T>?) {
        clusterClickListener = listener
    }

    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>?) {
        itemClickListener = listener
    }

    internal fun clusterClicked(cluster: Cluster<T>) = clusterClickListener?.onClusterClick(cluster)

    internal fun itemClicked(item: T) = itemClickListener?.onClusterItemClick(item)

    fun interface OnClusterClickListener<T : ClusterItem> {
        fun onClusterClick(cluster: Cluster<T>): Boolean
    }

    fun interface OnClusterItemClickListener<T : ClusterItem> {
        fun onClusterItemClick(item: T): Boolean
    }
}
