/*
 * Converts each numeric value from milliseconds to whole seconds by truncation: 1999 ms becomes 1
 * s, and -1500 ms becomes -1 s.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

class MillisToSecondsCollector<T>(
    private val downstream: FlowCollector<Long>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val millis = (value as Number).toLong()
        downstream.emit(TimeUnit.MILLISECONDS.toSeconds(millis))
    }
}
