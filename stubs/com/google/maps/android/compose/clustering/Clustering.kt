// Stand-in for maps-compose-utils' clustering (its renderer draws through Google Play services' map renderer, which can't
// run here): groups the items with the cluster manager's algorithm at the camera's zoom and places each group on the
// stand-in map (stubs/com/google/maps/android/compose) as a marker: a lone item as the renderer's item content, more as
// its cluster content (a plain dot where the renderer gives none). A tap calls the manager's item or cluster listener.
package com.google.maps.android.compose.clustering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer
import com.google.maps.android.compose.LocalCameraPositionState
import com.google.maps.android.compose.MapMarker
import com.google.maps.android.compose.PlainMarker

/** The renderer's content: what a cluster and a lone item look like on the map. */
internal class ContentClusterRenderer<T : ClusterItem> : ClusterRenderer<T> {
    var clusterContent: @Composable ((Cluster<T>) -> Unit)? = null
    var clusterItemContent: @Composable ((T) -> Unit)? = null
}

@Composable
fun <T : ClusterItem> rememberClusterManager(): ClusterManager<T>? = remember { ClusterManager() }

@Composable
fun <T : ClusterItem> rememberClusterRenderer(
    clusterContent: @Composable ((Cluster<T>) -> Unit)?,
    clusterItemContent: @Composable ((T) -> Unit)?,
    clusterManager: ClusterManager<T>?,
): ClusterRenderer<T>? = remember(clusterManager) { clusterManager?.let { ContentClusterRenderer<T>() } }?.apply {
    this.clusterContent = clusterContent
    this.clusterItemContent = clusterItemContent
}

@Composable
fun <T : ClusterItem> Clustering(items: Collection<T>, clusterManager: ClusterManager<T>) {
    val zoom = LocalCameraPositionState.current.position.zoom
    val clusters = remember(items, zoom) {
        clusterManager.algorithm.run {
            clearItems()
            addItems(items)
            getClusters(zoom)
        }
    }
    val renderer = clusterManager.renderer as? ContentClusterRenderer<T>
    val anchor = Offset(0.5f, 1f)
    for (cluster in clusters) {
        val item = cluster.items.singleOrNull()
        if (item != null) {
            MapMarker(item.position, anchor, item.zIndex ?: 0f, { clusterManager.itemClicked(item) }) {
                val content = renderer?.clusterItemContent
                if (content != null) content(item) else PlainMarker()
            }
        } else {
            MapMarker(cluster.position, anchor, 0f, { clusterManager.clusterClicked(cluster) }) {
                val content = renderer?.clusterContent
                if (content != null) content(cluster) else PlainMarker()
            }
        }
    }
}
