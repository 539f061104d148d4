/*
 * Wraps a flow of Long, Boolean, Boolean triples; each collect call starts a new upstream
 * collection and passes every triple to a TripleFilterCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripleFlowCollector(private val upstream: Flow<Triple<Long, Boolean, Boolean>>) : Flow<Triple<Long, Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Triple<Long, Boolean, Boolean>>) {
        upstream.collect(TripleFilterCollector(collector))
    }
}
