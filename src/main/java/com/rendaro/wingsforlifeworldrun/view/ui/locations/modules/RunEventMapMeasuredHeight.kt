/*
 * Layout callback that writes the measured pixel height into mapHeightState on every call and
 * ignores the width.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class RunEventMapMeasuredHeight(
    private val mapHeightState: MutableState<Int?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        mapHeightState.value = coordinates.size.height
    }
}
