/*
 * Wraps an upstream Int flow; each collect call starts a new upstream collection and passes every
 * value to a UserInfoCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowCollector(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UserInfoCollector(collector))
    }
}
