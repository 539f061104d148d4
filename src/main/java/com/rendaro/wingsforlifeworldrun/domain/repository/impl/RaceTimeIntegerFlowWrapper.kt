/*
 * Adapts a RaceTimeData flow into a flow of leaderboard years. Each collect subscribes upstream
 * through RaceTimeNotNullCollector, so entries without a leaderboardYear emit nothing.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeIntegerFlowWrapper(
    val upstream: Flow<RaceTimeData>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(RaceTimeNotNullCollector(collector))
    }
}
