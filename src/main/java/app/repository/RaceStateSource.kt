package app.repository

import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.flow.w0_2
import race.RaceUpdate

interface RaceStateSource {
    /**
     * Exposed as a property, alongside the observe functions below.
     */
    val raceStateFlow: w0_2<*>

    suspend fun updateRaceState(update: RaceUpdate)
    suspend fun startRace()
    suspend fun stopRace()
    fun observeRaceState(): g_2<*>
    fun observeRaceEvents(): g_2<*>
}
