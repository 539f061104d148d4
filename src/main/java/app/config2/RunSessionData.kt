/*
 * Bundles a run session with its optional track of map coordinates and a camera config.
 */
package app.config2

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunSession

data class RunSessionData(
    val runSession: RunSession,
    val runTrack: List<LatLng>?,
    val cameraKitConfig: CameraKitConfig
)
