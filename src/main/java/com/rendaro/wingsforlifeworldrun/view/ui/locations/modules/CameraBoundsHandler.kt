/*
 * Handles a LatLngBounds value by first calling onTap with null and then animating the camera so
 * it fits those bounds.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CameraBoundsHandler(
    private val onTap: Function1<String?, Unit>,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState,
) : Function1<LatLngBounds, Unit> {
    override fun invoke(bounds: LatLngBounds) {
        onTap(null)
        scope.launch {
            // Padding 0 lets the bounds reach the map edges. animate suspends, so invoke returns
            // before the animation finishes.
            cameraPositionState.animate(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }
    }
}
