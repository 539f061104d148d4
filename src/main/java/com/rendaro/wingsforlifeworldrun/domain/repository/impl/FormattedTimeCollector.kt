/*
 * Turns each numeric flow value into an hours-minutes-seconds string; the value is cast to Number
 * and truncated to Long first.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.util.formatHoursMinutesSeconds
import kotlinx.coroutines.flow.FlowCollector

class FormattedTimeCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Number).toLong().formatHoursMinutesSeconds()
        )
    }
}
