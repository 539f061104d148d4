package app.repository

import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType

/**
 * Builds the data that the lenses show for a run.
 */
interface CameraKitRepository {
    suspend fun getCameraKitConfig(
        runSessionType: RunSessionType,
        duration: Long?,
        distance: Double?,
        raceName: String?,
        eventId: String?,
    ): CameraKitConfig

    fun toJson(config: CameraKitConfig): String
}
