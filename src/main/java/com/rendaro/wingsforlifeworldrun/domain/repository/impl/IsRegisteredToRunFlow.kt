/*
 * Maps race time data to participant ids: each upstream item passes through
 * IsRegisteredToRunFlowCollector, which emits only its participantId downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsRegisteredToRunFlow(private val upstream: Flow<RaceTimeData>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IsRegisteredToRunFlowCollector(collector))
    }

}
