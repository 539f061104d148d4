package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Passes `true` values on while [robotEnabled] is set and
 * [AudioTriggerPlayer.isRaceWindowOpen] returns `true`.
 */
class GatedBooleanCollector(
    val downstream: FlowCollector<Boolean>,
    val robotEnabled: Ref.BooleanRef,
    val policy: AudioTriggerPlayer
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The flag is read on every value, so flipping it affects the next emission. Dropped
        // values are never replayed.
        if (robotEnabled.element && value && policy.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
