/*
 * Wraps an Int? collector so that each RaceTimeData value arrives downstream as its raceId.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class CurrentParticipantCollector<T>(private val collector: FlowCollector<Int?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unlike the other collectors, this cast is to a non-null type, so a null value fails the
        // cast instead of being forwarded.
        collector.emit((value as RaceTimeData).raceId)
    }
}
