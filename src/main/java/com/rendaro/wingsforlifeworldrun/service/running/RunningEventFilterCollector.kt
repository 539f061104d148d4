/*
 * Forwards live activity data only while the running state is Started or InProgress. It reads the
 * repository's current state value on each emission instead of subscribing to it.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import app.config2.LiveActivityData
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class RunningEventFilterCollector(
    private val upstream: FlowCollector<LiveActivityData>,
    private val service: ForegroundRunningService
) : FlowCollector<LiveActivityData> {
    override suspend fun emit(value: LiveActivityData) {
        // Values that arrive in any other state are dropped, not held for later.
        val runningState = service.runningStateRepository.observeRunningState().value
        if ((runningState is PersistableRunningState.Started) || (runningState is RunningState.InProgress)) {
            upstream.emit(value)
        }
    }
}
