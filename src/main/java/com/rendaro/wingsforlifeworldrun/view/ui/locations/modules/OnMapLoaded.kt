/*
 * Marks the map as loaded and then installs a camera-move listener that holds the ready and moved
 * state flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onMapLoaded(
    map: GoogleMap,
    mapLoadedState: MutableState<Boolean>,
    isMapReadyState: MutableState<Boolean>,
    hasCameraMovedState: MutableState<Boolean>,
) {
    mapLoadedState.value = true
    // GoogleMap keeps only one camera-move listener, so this call replaces any listener that was
    // set before.
    map.setOnCameraMoveListener(
        CameraMoveFlagSetter(
            isMapReadyState,
            hasCameraMovedState
        )
    )
}
