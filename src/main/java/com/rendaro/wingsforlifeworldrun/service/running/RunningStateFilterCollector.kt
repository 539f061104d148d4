/*
 * Gates Boolean values on the running state. Each value is forwarded only if the repository's
 * current running state is Started or InProgress when the value arrives. Otherwise the value is
 * dropped.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class RunningStateFilterCollector(
    private val upstream: FlowCollector<Boolean>,
    private val service: ForegroundRunningService,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val runningState = service.runningStateRepository.observeRunningState().value
        if ((runningState is PersistableRunningState.Started) || (runningState is RunningState.InProgress)) {
            upstream.emit(value)
        }
    }
}
