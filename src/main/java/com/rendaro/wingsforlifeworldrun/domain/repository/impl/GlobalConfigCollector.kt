/*
 * Turns each value it receives into its registrationYear and passes that year on to the wrapped
 * collector, emitting nothing when the year is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

internal class GlobalConfigCollector<T>(private val upstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val raceTime = value as RaceTimeData
        raceTime.registrationYear?.let { upstream.emit(it) }
    }
}
