package app.repository

import android.location.Location
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RaceStateSource {
    /**
     * Exposed as a property, alongside the observe functions below.
     */
    val raceStateFlow: StateFlow<*>

    suspend fun updateRaceState(update: PermissionConfig)
    /** The latest device location, if one is known. */
    suspend fun startRace(): Location?
    /** The last location stored on the device, if any. */
    suspend fun stopRace(): CachedLocation?
    fun observeRaceState(): Flow<*>
    fun observeRaceEvents(): Flow<*>
}
