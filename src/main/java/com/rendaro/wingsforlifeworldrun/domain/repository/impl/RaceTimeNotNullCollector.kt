/*
 * Emits the leaderboardYear of each RaceTimeData and skips values whose year is null, so
 * downstream receives only non-null Ints.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeNotNullCollector<T>(
    val upstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val raceTime = value as RaceTimeData
        raceTime.leaderboardYear?.also { upstream.emit(it) }
    }
}
