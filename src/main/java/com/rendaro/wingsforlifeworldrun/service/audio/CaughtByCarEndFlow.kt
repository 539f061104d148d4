/*
 * Applies the caught-by-car filter lazily: nothing runs until collect is called, and each collect
 * call wraps its collector in a new CaughtByCarEndCollector.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters [upstream] through a [CaughtByCarEndCollector]. */
class CaughtByCarEndFlow(
    val upstream: Flow<RunningState>
) : Flow<RunningState> {
    override suspend fun collect(collector: FlowCollector<RunningState>) {
        upstream.collect(CaughtByCarEndCollector(collector))
    }
}
