package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.b1_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

internal class CenteredModeZoomCalculator(
    private val state: LocationsTabData,
    private val zoomState: b1_2
) : () -> Float {
    override fun invoke(): Float {
        // Recomputed on each call from 200_000, zoomState.d() and the latitude of myLocation.
        return calculateZoomLevel(
            200_000,
            zoomState.d(),
            state.myLocation.point.latitude
        )
    }
}
