package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps values at or above [threshold] while [robotEnabled] is set and
 * [AudioTriggerPlayer.isRaceWindowOpen] returns `true`.
 */
class ThresholdIntCollector(
    val downstream: FlowCollector<Int>,
    val robotEnabled: Ref.BooleanRef,
    val threshold: Int,
    val policy: AudioTriggerPlayer
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Every value at or above the threshold passes, not just the first crossing. With
        // threshold 5, the values 5, 6 and 7 all emit.
        if (robotEnabled.element && value >= threshold && policy.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
