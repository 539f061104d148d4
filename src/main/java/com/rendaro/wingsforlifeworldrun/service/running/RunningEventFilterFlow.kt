/*
 * A flow that collects its upstream live activity data through a RunningEventFilterCollector, so
 * collectors receive only data emitted while the state is Started or InProgress.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import app.config2.LiveActivityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningEventFilterFlow(
    private val upstream: Flow<LiveActivityData>,
    private val service: ForegroundRunningService
) : Flow<LiveActivityData> {
    override suspend fun collect(collector: FlowCollector<LiveActivityData>) {
        upstream.collect(RunningEventFilterCollector(collector, service))
    }
}
