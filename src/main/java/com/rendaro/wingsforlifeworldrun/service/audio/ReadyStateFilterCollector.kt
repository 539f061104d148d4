/*
 * Forwards every running state to the wrapped collector except Ready, so downstream consumers
 * never receive that state.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateFilterCollector(
    private val upstream: FlowCollector<RunningState>
) : FlowCollector<RunningState> {
    override suspend fun emit(value: RunningState) {
        if (value != RunningState.Ready) {
            upstream.emit(value)
        }
    }
}
