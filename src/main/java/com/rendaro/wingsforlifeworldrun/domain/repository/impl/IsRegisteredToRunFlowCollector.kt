/*
 * For each race time item, emits just its participantId to the wrapped collector; every other
 * field is dropped.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData

import kotlinx.coroutines.flow.FlowCollector

class IsRegisteredToRunFlowCollector(private val collector: FlowCollector<Int>) : FlowCollector<RaceTimeData> {

    override suspend fun emit(value: RaceTimeData) {
        collector.emit(value.participantId)
    }

}
