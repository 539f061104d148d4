package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the absolute value of the triple's first element, then waits one minute.
class DelayedAbsCollector<T>(private val downstream: FlowCollector<Long>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Fractions truncate toward zero, so -2.7 gives 2; Long.MIN_VALUE stays negative because
        // its absolute value overflows.
        val abs = abs((value as Triple<Number, *, *>).first.toLong())
        downstream.emit(abs)
        // Waiting after emit holds up the upstream one minute per value.
        delay(TimeUnit.SECONDS.toMillis(60))
    }
}
