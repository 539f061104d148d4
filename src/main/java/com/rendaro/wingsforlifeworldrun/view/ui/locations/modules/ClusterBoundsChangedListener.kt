/*
 * Clears the current query and then animates the map camera so that it fits the given bounds.
 * CameraPositionState.animate suspends, so it runs in a coroutine on the supplied scope, and
 * invoke returns before the camera settles.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClusterBoundsChangedListener(
    private val onQueryChanged: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val cameraPositionState: CameraPositionState
) : (LatLngBounds) -> Unit {

    override fun invoke(bounds: LatLngBounds) {
        onQueryChanged(null)
        scope.launch {
            // A padding of 0 fits the bounds right to the map edges, with no margin in pixels.
            val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
            cameraPositionState.animate(update)
        }
    }
}
