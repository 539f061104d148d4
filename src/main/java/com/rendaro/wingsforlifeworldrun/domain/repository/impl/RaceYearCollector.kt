/*
 * Emits the fourth destructured component, raceYear, of each RaceTimeData it receives, and drops
 * every value whose year is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceYearCollector<T>(private val upstream: FlowCollector<Int?>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, _, _, raceYear) = value as RaceTimeData
        raceYear?.let {
            upstream.emit(it)
        }
    }

}
