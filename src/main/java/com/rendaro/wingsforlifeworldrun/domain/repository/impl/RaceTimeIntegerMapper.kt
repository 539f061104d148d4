/*
 * Emits each RaceTimeData's leaderboardYear downstream, null included, unlike
 * RaceTimeNotNullCollector, which skips null years.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeIntegerMapper<T>(
    val upstream: FlowCollector<Int?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit((value as RaceTimeData).leaderboardYear)
}
