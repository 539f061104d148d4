/*
 * Resets the query to null and then animates the camera to frame the given bounds. The animation
 * runs in a coroutine launched on the given scope because animate is a suspend call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LocationsBoundsChangedListener(
    private val onQueryChanged: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState
) : (LatLngBounds) -> Unit {

    override fun invoke(bounds: LatLngBounds) {
        onQueryChanged(null)
        scope.launch {
            // With zero padding the bounds fill the whole map view.
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
            cameraPositionState.animate(update)
        }
    }

}
