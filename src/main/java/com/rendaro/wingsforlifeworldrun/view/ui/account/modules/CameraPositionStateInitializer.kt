/*
 * Returns a c_2 made by c_2.b(c_2.h); when position is set, its b() point is passed to j as a
 * camera at zoom 15.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.c5_2
import com.google.maps.android.compose.c_2

class CameraPositionStateInitializer(val position: c5_2?) :
    () -> com.google.maps.android.compose.c_2 {

    override fun invoke(): com.google.maps.android.compose.c_2 {
        val cameraPositionState = c_2.b(c_2.h)
        // A null position returns the state without calling j.
        position?.also {
            cameraPositionState.j(
                CameraPosition.fromLatLngZoom(it.b(), 15f)
            )
        }

        return cameraPositionState
    }
}
