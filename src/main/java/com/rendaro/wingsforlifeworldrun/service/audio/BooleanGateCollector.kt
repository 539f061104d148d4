package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only `true` values, and only while [AudioTriggerPlayer.isRaceWindowOpen] returns `true`.
 */
class BooleanGateCollector(
    val downstream: FlowCollector<Boolean>,
    val policy: AudioTriggerPlayer
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Unlike GatedBooleanCollector, there is no robotEnabled check. False values never query
        // the window.
        if (value && policy.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
