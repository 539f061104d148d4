/*
 * A flow that collects its upstream through a ReadyStateFilterCollector, so each collector
 * receives the upstream states with Ready removed.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadyStateFilterFlow(
    private val upstream: Flow<RunningState>
) : Flow<RunningState> {
    override suspend fun collect(collector: FlowCollector<RunningState>) {
        upstream.collect(ReadyStateFilterCollector(collector))
    }
}
