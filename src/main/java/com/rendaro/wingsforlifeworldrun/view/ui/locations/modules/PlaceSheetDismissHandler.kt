/*
 * Clears the selected place and hides the place sheet. It calls onSheetVisibilityChanged with
 * (true, true, true) only if the sheet was visible; resetOnCameraMoveGesture passes false first.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.libraries.places.api.model.Place

internal class PlaceSheetDismissHandler(
    private val selectedPlace: MutableState<Place?>,
    private val isPlaceSheetVisible: MutableState<Boolean>,
    private val onSheetVisibilityChanged: State<(Boolean, Boolean, Boolean) -> Unit>,
) : Function0<Unit> {
    override fun invoke() {
        selectedPlace.value = null
        if (isPlaceSheetVisible.value) {
            onSheetVisibilityChanged.value(true, true, true)
        }
        // Set after the check, so a repeated call finds false and skips the callback.
        isPlaceSheetVisible.value = false
    }
}
