/*
 * Wraps an upstream Long flow; each collect call starts a new upstream collection and passes every
 * value to a MillisToSecondsCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongFlowCollector(private val upstream: Flow<Long>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(MillisToSecondsCollector(collector))
    }
}
