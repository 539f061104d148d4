/*
 * A flow that collects the upstream Booleans through a RunningStateFilterCollector, passing on
 * only values emitted while the running state is Started or InProgress.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningStateFilterFlow(
    private val upstream: Flow<Boolean>,
    private val service: ForegroundRunningService
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RunningStateFilterCollector(collector, service))
    }
}
