/*
 * Forwards only true values, and only while isRaceWindowOpen returns true. False values are
 * dropped without checking the window, and a non-Boolean value fails the cast.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector

internal class RaceGatedBooleanCollector<T>(
    private val downstream: FlowCollector<T>,
    private val player: AudioTriggerPlayer
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val booleanValue = value as Boolean
        if (booleanValue && player.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
