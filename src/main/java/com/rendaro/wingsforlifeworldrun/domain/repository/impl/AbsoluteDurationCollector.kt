package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

class AbsoluteDurationCollector<T>(
    val upstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Negative values are emitted as their magnitude, all others as zero
        val abs = (value as Number).toLong().let {
            if (it < 0) abs(it)
            else 0L
        }
        return upstream.emit(abs.toInt())
    }
}
