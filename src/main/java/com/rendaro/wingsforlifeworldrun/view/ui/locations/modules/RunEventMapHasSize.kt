/*
 * Layout callback that sets hasSizeState true only when measured width and height are both
 * non-zero, so 0 by 300 gives false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class RunEventMapHasSize(
    private val hasSizeState: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        hasSizeState.value = coordinates.size.height != 0 && coordinates.size.width != 0
    }
}
