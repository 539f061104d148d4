/*
 * Forwards a value only when, read as a Long, it is above zero and isRaceWindowOpen returns true.
 * Non-positive values are dropped before the suspending window check runs.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.FlowCollector

internal class PositiveLongFilterCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val player: AudioTriggerPlayer
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val longValue = (value as Number).toLong()
        if (longValue > 0 && player.isRaceWindowOpen()) {
            downstream.emit(value)
        }
    }
}
