/*
 * Filters running states down to Ended states whose reason is UserEnded. All other states are
 * dropped, including Ended states with another reason.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only [PersistableRunningState.Ended] with [EndRunReason.UserEnded].
 */
class UserEndedCollector(
    val downstream: FlowCollector<RunningState>
) : FlowCollector<RunningState> {
    override suspend fun emit(value: RunningState) {
        // The smart cast from the is-check lets reason be read only on Ended states.
        val isUserEnded =
            value is PersistableRunningState.Ended && value.reason == EndRunReason.UserEnded
        if (isUserEnded) {
            downstream.emit(value)
        }
    }
}
