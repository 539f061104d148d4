/*
 * Maps each running state to a Boolean for the downstream collector, true only for an Ended state
 * whose reason is CaughtByCar.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class CaughtByCarFilter<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T){
        // Values must be RunningState; anything else fails this cast.
        val state = value as RunningState
        downstream.emit(
            value = state is PersistableRunningState.Ended &&
                    state.reason == EndRunReason.CaughtByCar,
        )
    }
}
