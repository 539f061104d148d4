/*
 * Forwards the countdownDate of each RaceTimeData.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeIdMapper<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    /**
     * A null value fails the cast rather than emitting null.
     */
    override suspend fun emit(value: T) = downstream.emit((value as RaceTimeData).countdownDate)
}
