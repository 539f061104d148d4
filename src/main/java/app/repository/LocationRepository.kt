package app.repository

import android.location.Location
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.Flow

/**
 * The location repository: the device's position, its cached last fix and the location
 * permission requests made so far.
 */
interface LocationRepository {
    /** The device's current position, null without a fix or permission. */
    suspend fun startRace(): Location?
    /** The position cached from the last fix. */
    suspend fun stopRace(): CachedLocation?
    suspend fun observeRaceState(): CachedLocation?
    /** Remembers which first-time location requests have been made. */
    suspend fun updateRaceState(update: PermissionConfig)
    fun observeLocationUpdates(): Flow<Location>
    /** The updates of a run: each fix also goes to the location calibrator. */
    fun observeLocation(): Flow<Location>
}
