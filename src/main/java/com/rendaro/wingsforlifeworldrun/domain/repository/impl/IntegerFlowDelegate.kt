/*
 * Cold Flow<Int> that, on each collect, collects upstream afresh and hands every value to a
 * RaceTimeIntegerMapper wrapping the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowDelegate(private val upstream: Flow<Int>) : Flow<Int>
{
    override suspend fun collect (collector: FlowCollector<Int>)
    {
        upstream.collect(
            RaceTimeIntegerMapper(collector)
        )
    }
}
