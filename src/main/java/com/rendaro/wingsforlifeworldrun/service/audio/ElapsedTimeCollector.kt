package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps values at or above [thresholdMills] while [robotEnabled] is set.
 */
class ElapsedTimeCollector(
    val downstream: FlowCollector<Long>,
    val robotEnabled: Ref.BooleanRef,
    val thresholdMills: Long
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        // The bound is inclusive and checked on every value. With thresholdMills 60000, both 60000
        // and 61000 pass. No race-window check applies.
        if (robotEnabled.element && value >= thresholdMills) {
            downstream.emit(value)
        }
    }
}
