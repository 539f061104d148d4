/*
 * When the camera starts moving because of a user gesture, this turns search off, clears the query
 * and the place through their callbacks, and hides any open place sheet. Moves with any other
 * start reason leave every state unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState

internal fun resetOnCameraMoveGesture(
    cameraPositionState: CameraPositionState,
    onQueryChanged: (String?) -> Unit,
    onPlaceCleared: (String?) -> Unit,
    isSearchActive: MutableState<Boolean>,
    selectedPlace: MutableState<Place?>,
    isPlaceSheetVisible: MutableState<Boolean>,
    onSheetVisibilityChanged: State<(Boolean, Boolean, Boolean) -> Unit>
) {
    if (cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
        isSearchActive.value = false
        onQueryChanged(null)
        onPlaceCleared(null)
        // The sheet is handled only when a place was selected, so a gesture with no selection
        // never calls onSheetVisibilityChanged.
        if (selectedPlace.value != null) {
            selectedPlace.value = null
            if (isPlaceSheetVisible.value) {
                // Here the first argument is false; PlaceSheetDismissHandler passes true for the
                // same transition.
                onSheetVisibilityChanged.value(false, true, true)
            }
            isPlaceSheetVisible.value = false
        }
    }
}
