// Stand-in for android-maps-utils' ClusterRenderer, whose members hand a renderer the listeners of the library's own
// ClusterManager, which can't run here (see ClusterManager.kt): a cluster manager's renderer, as the callers name its type.
package com.google.maps.android.clustering.view

import com.google.maps.android.clustering.ClusterItem

interface ClusterRenderer<T : ClusterItem>
