/*
 * Forwards each upstream RaceTimeData's leaderboardYear, null included, to the downstream
 * collector; other value types fail the cast.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class HomeConfigFieldMapper<T>(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<T> {
    override suspend fun emit(value: T){
        downstream.emit(
            value = (value as RaceTimeData).leaderboardYear
        )
    }
}
