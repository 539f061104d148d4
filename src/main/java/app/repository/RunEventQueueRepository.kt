package app.repository

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

/**
 * Queues the run events (hello, pre-race, start, positions, stop) for the run event worker.
 */
interface RunEventQueueRepository {
    /**
     * Returns the distance the queued positions add, or null when nothing was queued.
     */
    suspend fun queuePositions(positions: List<RunnerLocation>): Double?
    suspend fun queueStop(reason: EndRunReason)
    suspend fun queueHello(preRun: Boolean)
    suspend fun queueStart(raceTimerTimestamp: Long)
    suspend fun queuePreRace()
}
