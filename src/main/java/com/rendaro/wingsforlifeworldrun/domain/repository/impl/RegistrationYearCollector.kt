/*
 * Forwards each RaceTimeData's registration year and skips values whose year is null, so
 * downstream sees only known years.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

class RegistrationYearCollector<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as RaceTimeData).registrationYear?.let {
            downstream.emit(it)
        }
    }
}
