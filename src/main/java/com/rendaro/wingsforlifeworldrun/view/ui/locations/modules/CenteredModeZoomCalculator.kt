/*
 * Maps the shared zoom state and the latitude of myLocation to a Float through calculateZoomLevel.
 * Nothing is cached, so the result follows whatever both sources hold at call time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableFloatState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CenteredModeZoomCalculator(
    private val state: LocationsTabData,
    private val zoomState: MutableFloatState
) : () -> Float {
    override fun invoke(): Float {
        // Recomputed on each call from 200_000, zoomState.floatValue.toDouble() and the latitude of myLocation.
        return calculateZoomLevel(
            200_000,
            zoomState.floatValue.toDouble(),
            state.myLocation.latLng.latitude
        )
    }
}
