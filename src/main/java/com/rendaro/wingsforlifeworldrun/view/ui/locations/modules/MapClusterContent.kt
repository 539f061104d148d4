/*
 * Stores the arguments of a Cluster call and repeats the call with the given Composer on each
 * invoke. The stored flags get their lowest bit set before updateChangedFlags, so 2 becomes 3, and
 * invoke's own Int is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.google.android.gms.maps.model.LatLngBounds
import com.rendaro.wingsforlifeworldrun.view.ui.locations.MapClusterItem

internal class MapClusterContent(
    private val items: List<MapClusterItem>,
    private val zoomLevel: Int,
    private val color: Long,
    private val onClusterClick: (LatLngBounds) -> Unit,
    private val onItemClick: (MapClusterItem) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> kotlin.Unit {
    public override fun invoke(composer: Composer, unusedParameter378: Int) {
        Cluster(items, zoomLevel, color, onClusterClick, onItemClick, composer, updateChangedFlags(changedFlags or 1))
    }
}
