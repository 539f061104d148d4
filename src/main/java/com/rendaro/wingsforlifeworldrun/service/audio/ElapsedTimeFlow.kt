/*
 * Filters elapsed-time values against a fixed threshold while a shared flag is set.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Filters [upstream] through an [ElapsedTimeCollector]. */
class ElapsedTimeFlow(
    val upstream: Flow<Long>,
    val robotEnabled: Ref.BooleanRef,
    val thresholdMills: Long
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // The flag is a shared mutable ref that is read for each value. With a threshold of 1000,
        // a value of 999 is dropped and 1000 passes.
        upstream.collect(ElapsedTimeCollector(collector, robotEnabled, thresholdMills))
    }
}
