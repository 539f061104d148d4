/*
 * Filters running states down to Ended states whose reason is CaughtByCar. Every other state is
 * dropped silently, including an Ended state with another reason.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only [PersistableRunningState.Ended] with [EndRunReason.CaughtByCar].
 */
class CaughtByCarEndCollector(
    val downstream: FlowCollector<RunningState>
) : FlowCollector<RunningState> {
    override suspend fun emit(value: RunningState) {
        // The is-check smart-casts value, so reason is read only when the state is Ended.
        val isCaughtByCarEnd =
            value is PersistableRunningState.Ended && value.reason == EndRunReason.CaughtByCar
        if (isCaughtByCarEnd) {
            downstream.emit(value)
        }
    }
}
