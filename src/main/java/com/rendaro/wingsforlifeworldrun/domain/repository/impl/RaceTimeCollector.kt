/*
 * Casts each value to RaceTimeData and forwards its registrationYear, emitting nothing when the
 * year is null. The non-null cast throws on a null value.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeCollector<T>(private val upstream: FlowCollector<Int>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val year = (value as RaceTimeData).registrationYear
        if (year != null) {
            upstream.emit(year)
        }
    }
}
