/*
 * Acts as a factory for a new map camera state, centred at zoom 10 on whatever locationState.b()
 * returns each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.c5_2

class MapCameraInitializer(
    private val locationState: c5_2
) : () -> CameraPositionState {

    override operator fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(locationState.b(), 10f)
        }
    }

}
