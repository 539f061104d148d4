/*
 * Works like MapStateInitializer: each call makes a new CameraPositionState, centred at zoom 19 on
 * the marker if one exists.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

class MapStateInitializerAlt(
    private val cameraState: MarkerState?
) : () -> CameraPositionState {
    override fun invoke() = CameraPositionState().apply {
        // With no marker, the returned state keeps its default camera position.
        this@MapStateInitializerAlt.cameraState?.let { state ->
            position = CameraPosition.fromLatLngZoom(state.position, 19f)
        }
    }
}
