/*
 * Emits each RaceTimeData's raceYear downstream, passing null through; any other value type fails
 * the cast.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class ParticipantMapCollector<T>(
    val upstream: FlowCollector<Int?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit((value as RaceTimeData).raceYear)
}
