package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

/**
 * Sets the initial camera position of the map to the marker's position at a fixed zoom level.
 *
 * @see MapScreen
 */
class CameraStateFactory(private val markerState: MarkerState) : () -> CameraPositionState
{
    // Only called by rememberSaveable when no saved camera exists, so a restored camera position
    // is never reset to the marker.
    override fun invoke(): CameraPositionState
    {
        val cameraPositionState = CameraPositionState().also {
            // Zoom 17 equals the map's maxZoomPreference, so the map opens fully zoomed in.
            it.position = CameraPosition.fromLatLngZoom(markerState.position, 17f)
        }
        return cameraPositionState
    }
}
