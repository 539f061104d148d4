/*
 * The events a run's state goes through: idle, started at a race-start timestamp, paused, ended
 * for a reason, reset, and new locations; started and ended also flag a resumed run, false by
 * default.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

sealed class RunningStateEvent {
    object Idle : RunningStateEvent()
    data class OnStarted(val raceStartTimestamp: Long, val isResuming: Boolean = false) : RunningStateEvent()
    object OnPaused : RunningStateEvent()
    data class OnEnded(val reason: EndRunReason, val isResuming: Boolean = false) : RunningStateEvent()
    object OnReset : RunningStateEvent()
    data class OnLocationUpdate(val locations: List<RunnerLocation>) : RunningStateEvent()
}
