/*
 * Wraps a Long flow so that collecting it hands upstream values to a LongFlowCollector around the
 * caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class LongFlowWrapper(private val upstream: Flow<Long>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) { upstream.collect(LongFlowCollector(collector)) }
}
