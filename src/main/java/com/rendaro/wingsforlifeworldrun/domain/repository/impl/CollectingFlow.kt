/*
 * Exposes an untyped upstream flow as a Flow<Int>, routing each upstream value through a
 * HomeConfigFieldMapper bound to the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectingFlow(private val upstream: Flow<Any?>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(HomeConfigFieldMapper(collector))
    }
}
