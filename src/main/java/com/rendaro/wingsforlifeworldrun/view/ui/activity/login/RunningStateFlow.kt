/*
 * Wraps a RunningState flow so that each collect call collects source once, passing every value
 * through a ReadyFilterCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunningStateFlow(val source: Flow<RunningState>): Flow<RunningState> {
    override suspend fun collect(collector: FlowCollector<RunningState>) {
        source.collect(ReadyFilterCollector(collector))
    }
}
