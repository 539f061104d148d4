/*
 * Base for map cluster items, each carrying a drawable icon resource.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.annotation.DrawableRes
import com.google.maps.android.clustering.ClusterItem

abstract class MapClusterItem(@DrawableRes open val iconRes: Int, zIndex: Float): ClusterItem
