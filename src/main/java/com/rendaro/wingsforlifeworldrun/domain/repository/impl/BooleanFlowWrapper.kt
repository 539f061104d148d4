/*
 * Wraps a Boolean flow so that collecting it hands upstream values to a BooleanFlowCollector
 * around the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class BooleanFlowWrapper(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) { upstream.collect(BooleanFlowCollector(collector)) }
}
