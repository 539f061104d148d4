/*
 * Supplies a fresh camera position state each time it is invoked, seeded with a CameraPosition
 * whose target comes from cameraState.b() and whose zoom depends on the location setting.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.a3_2
import androidx.compose.runtime.c1_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.c5_2
import com.google.maps.android.compose.c_2
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsTabData

class CameraPositionProvider(
    private val cameraState: c5_2,
    private val mapState: LocationsTabData,
    private val defaultZoomSource: c1_2,
    private val zoomState: a3_2<Float>
) : () -> c_2 {
    override fun invoke(): c_2 {
        val cameraPositionState = c_2.a_2.b(
            c_2.h
        )

        // Only an explicit true takes the zoom from defaultZoomSource; false or null keeps the
        // zoom held in zoomState.
        cameraPositionState.j(
            CameraPosition.fromLatLngZoom(
                cameraState.b(),
                if (mapState.myLocation.isEnabled == true) defaultZoomSource.b() else zoomState.value
            )
        )

        return cameraPositionState
    }
}
