package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import com.google.android.gms.maps.c_2

class CameraMoveFlagSetter(
    private val isMapReadyState: f1_2<Boolean>,
    private val hasCameraMovedState: f1_2<Boolean>
) : c_2.e_2 {
    override fun a() {
        // Moves are flagged only before the map reports ready, and the flag is never cleared here.
        if (!isMapReadyState.value) hasCameraMovedState.value = true
    }
}
