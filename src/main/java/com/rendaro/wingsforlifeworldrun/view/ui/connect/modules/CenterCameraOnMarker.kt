/*
 * Moves the marker to an action's location and, while isSearchFocused holds, animates the camera
 * there. The call suspends while animate runs, so it needs a coroutine.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import androidx.compose.runtime.k1
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.rendaro.wingsforlifeworldrun.view.ui.connect.ConnectScreenAction

/**
 * Moves the marker to the location of [action] and, while the search is focused,
 * animates the camera to the marker.
 */
suspend fun centerCameraOnMarker(
    markerState: MarkerState,
    action: ConnectScreenAction,
    cameraPositionState: CameraPositionState,
    searchFocused: i0<Boolean>,
    peekHeight: k1<Float>,
) {
    // The marker always moves first, so the camera target below is the action's new position.
    markerState.position = action.location().latLng()
    if (searchFocused.isSearchFocused()) {
        // The peek height value is passed as the zoom argument of fromLatLngZoom.
        cameraPositionState.animate(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(
                    markerState.position,
                    peekHeight.getPeekHeightState()
                )
            )
        )
    }
}
