package app.repository

import app.config2.TimelineState
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The race time repository: race dates and the countdown, measured against the network clock.
 */
interface RaceTimeRepository {
    val raceTimeData: StateFlow<RaceTimeData>
    val raceStartTime: StateFlow<Instant>
    val raceEndTime: StateFlow<Instant>
    val relativeTimeToRunInSeconds: StateFlow<Long>
    val countdownInSeconds: StateFlow<Int>
    /**
     * stateByTimeToRace and elapsedRaceTimeMilliseconds are plain Flows, the others StateFlows.
     */
    val stateByTimeToRace: Flow<TimelineState>
    val isRaceStarted: StateFlow<Boolean>
    val isRaceFinished: StateFlow<Boolean>
    val elapsedRaceTimeMilliseconds: Flow<Long>
    val isRaceAvailable: StateFlow<Boolean>
    val isRaceActive: StateFlow<Boolean>
}
