/*
 * Handles a chosen Place. It stores the place, ends searching and marks the place sheet visible at
 * once. A coroutine on scope then animates the camera to the bounds that expandBounds builds from
 * the place's viewport, and 300 ms later reports the sheet as shown through
 * onSheetVisibilityChanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlaceSelectedHandler(
    private val scope: CoroutineScope,
    private val selectedPlace: MutableState<Place?>,
    private val isSearching: MutableState<Boolean>,
    private val isPlaceSheetVisible: MutableState<Boolean>,
    private val cameraPositionState: CameraPositionState,
    private val onSheetVisibilityChanged: State<(Boolean, Boolean, Boolean) -> Unit>,
) : Function1<Place, Unit> {
    override fun invoke(place: Place) {
        selectedPlace.value = place
        isSearching.value = false
        isPlaceSheetVisible.value = true

        // Move camera to the selected place
        scope.launch {
            // Reads selectedPlace.value again rather than the place argument, so a clear or a
            // replacement made before the coroutine runs wins. A null viewport skips the animation
            // but still waits and calls the callback.
            selectedPlace.value?.viewport?.let { viewport ->
                val expandedLatLngBounds = expandBounds(viewport)
                // The padding is 0, so any margin comes only from expandBounds.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(expandedLatLngBounds, 0)
                // animate suspends, so the 300 ms delay counts from the end of the animation.
                cameraPositionState.animate(cameraUpdate)
            }
            delay(300)
            onSheetVisibilityChanged.value(true, false, true)
        }
    }
}
