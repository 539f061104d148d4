/*
 * Cold Flow<Int?> over an Int upstream; each collect re-collects upstream through a
 * ParticipantMapCollector wrapping the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlowWrapper(private val upstream: Flow<Int>) : Flow<Int?>
{
    override suspend fun collect (collector: FlowCollector<Int?>)
    {
        upstream.collect(
            ParticipantMapCollector(collector)
        )
    }
}
