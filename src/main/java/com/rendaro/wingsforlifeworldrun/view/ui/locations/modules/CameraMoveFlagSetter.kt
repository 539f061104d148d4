/*
 * Sets the camera-moved flag on any camera move while the map-ready flag is still false; otherwise
 * it does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap

class CameraMoveFlagSetter(
    private val isMapReadyState: MutableState<Boolean>,
    private val hasCameraMovedState: MutableState<Boolean>
) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        if (!isMapReadyState.value) hasCameraMovedState.value = true
    }
}
