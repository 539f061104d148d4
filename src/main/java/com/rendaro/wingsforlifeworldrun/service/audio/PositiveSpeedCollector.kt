/*
 * Drops speeds that are zero or negative, and any speed that arrives while either gate is closed.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Keeps values `> 0.0` while [robotEnabled] is set and
 * [AudioTriggerPlayer.isRaceWindowOpen] returns `true`.
 */
class PositiveSpeedCollector(
    val downstream: FlowCollector<Double>,
    val robotEnabled: Ref.BooleanRef,
    val policy: AudioTriggerPlayer
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        // Because the checks short-circuit, isRaceWindowOpen is not called while robotEnabled is
        // false. A NaN speed also fails the > 0.0 check, so it is dropped.
        if (robotEnabled.element && value > 0.0 && policy.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
