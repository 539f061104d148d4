/*
 * Wraps a string collector so it accepts RaceTimeData values, forwarding only each value's
 * raceStartDate.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeIdCollector(
    private val upstream: FlowCollector<String?>,
) : FlowCollector<RaceTimeData> {
    override suspend fun emit(value: RaceTimeData) {
        upstream.emit(value.raceStartDate)
    }
}
