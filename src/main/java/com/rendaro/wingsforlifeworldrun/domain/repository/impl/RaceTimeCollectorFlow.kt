/*
 * Each collection of this flow collects the upstream Int flow through a RaceTimeCollector wrapped
 * around the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeCollectorFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(RaceTimeCollector(collector))
    }
}
