package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation

/**
 * Sealed, so an exhaustive when must handle all six events; adding one breaks such callers.
 */
sealed class RunEvent2 {
    object Idle : RunEvent2()
    data class OnStarted(val raceStartTimestamp: Long, val isResuming: Boolean = false) : RunEvent2()
    object OnPaused : RunEvent2()
    data class OnEnded(val reason: EndRunReason, val isResuming: Boolean = false) : RunEvent2()
    object OnReset : RunEvent2()
    data class OnLocationUpdate(val locations: List<RunnerLocation>) : RunEvent2()
}
