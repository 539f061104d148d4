/*
 * Wraps an integer flow; collecting it routes every upstream value through
 * CurrentParticipantFlowCollector, which forwards it unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentParticipantFlow(private val upstream: Flow<Int>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CurrentParticipantFlowCollector(collector))
    }

}
