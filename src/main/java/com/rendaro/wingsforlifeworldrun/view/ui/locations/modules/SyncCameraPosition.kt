/*
 * Sets the marker to the user's location from the tab data. Only when both the map-ready and
 * camera-moved flags are true does it also jump the camera there, using the zoom from zoomState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

suspend fun syncCameraPosition(
    cameraState: MarkerState,
    locationsTab: LocationsTabData,
    cameraPositionState: CameraPositionState,
    isMapReadyState: MutableState<Boolean>,
    hasCameraMovedState: MutableState<Boolean>,
    zoomState: State<Float>,
) {
    val currentViewportLatLng = locationsTab.myLocation.latLng

    // The marker is updated on every call, even when the camera stays where it is.
    cameraState.position = currentViewportLatLng

    if (isMapReadyState.value && hasCameraMovedState.value) {
        // fromLatLngZoom sets tilt and bearing to 0. For example, with a zoom of 12f the camera
        // centers on the marker at zoom 12.
        val cameraPosition = CameraPosition.fromLatLngZoom(cameraState.position, zoomState.value)
        // move applies the update at once with no animation, unlike the animate calls in the tap
        // handlers.
        cameraPositionState.move(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
}
