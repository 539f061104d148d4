/*
 * Turns a Long flow into an Int flow by collecting the upstream through SecondsCollector on each
 * collect.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondsFlow(
    private val upstream: Flow<Long>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SecondsCollector(collector))
    }
}
