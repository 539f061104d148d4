/*
 * Wraps an upstream String flow; each collect call starts a new upstream collection and passes
 * every value to a FormattedTimeCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowCollector(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FormattedTimeCollector(collector))
    }
}
