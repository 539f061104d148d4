/*
 * Wraps an upstream Boolean flow; each collect call starts a new upstream collection and routes
 * every value through a TrueValueFilter around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlowCollector(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueValueFilter(collector))
    }
}
