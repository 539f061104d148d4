/*
 * Repeats the same Cluster call as MapClusterContent, with identical stored arguments. Before
 * updateChangedFlags the lowest flag bit is set, so 0 becomes 1, and the Int passed to invoke
 * plays no part.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.google.android.gms.maps.model.LatLngBounds
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

internal class MapClusterContentAlt(
    private val items: List<MapClusterItem>,
    private val zoomLevel: Int,
    private val color: Long,
    private val onClusterClick: (LatLngBounds) -> kotlin.Unit,
    private val onItemClick: (MapClusterItem) -> kotlin.Unit,
    private val changedFlags: Int
) : (Composer, Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, unusedParameter378: Int) {
        Cluster(items, zoomLevel, color, onClusterClick, onItemClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
