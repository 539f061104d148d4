/*
 * Forwards each value's registrationYear downstream and skips values whose year is null; each
 * value must be a RaceTimeData or the cast throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RegistrationYearNotNullCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as RaceTimeData).registrationYear?.let { downstream.emit(it) }
    }
}
