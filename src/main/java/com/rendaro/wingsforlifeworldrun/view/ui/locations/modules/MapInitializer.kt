/*
 * Each call builds a new map state; when cameraPositionState is non-null, a camera position at
 * zoom 16 derived from it is applied first, otherwise the state is returned as built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.c5_2
import com.google.maps.android.compose.c_2

class MapInitializer(val cameraPositionState: c5_2?) : () -> c_2 {
    override fun invoke(): c_2 {
        val mapState = c_2.a_2.b(c_2.h)
        cameraPositionState?.let {
            mapState.j(CameraPosition.fromLatLngZoom(it.b(), 16f))
        }

        return mapState
    }
}
