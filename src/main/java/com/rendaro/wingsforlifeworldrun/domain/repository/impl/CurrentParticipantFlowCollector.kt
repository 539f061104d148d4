/*
 * Forwards each emitted integer to the wrapped collector as is, suspending until that collector's
 * emit returns.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector

class CurrentParticipantFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {


    override suspend fun emit(value: Int) {
        collector.emit(value)
    }

}
