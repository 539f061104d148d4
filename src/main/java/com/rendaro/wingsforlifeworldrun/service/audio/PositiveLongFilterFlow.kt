package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on positive values only while the race window is open.
internal class PositiveLongFilterFlow(
    private val upstream: Flow<Long>,
    private val player: AudioTriggerPlayer
) : Flow<Long> {
    /**
     * Each collection wraps the collector, so gating is checked for every emitted value, not once.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(PositiveLongFilterCollector(collector, player))
    }

}
