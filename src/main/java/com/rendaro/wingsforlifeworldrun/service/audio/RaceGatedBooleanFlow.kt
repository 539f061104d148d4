package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on true values only while the race window is open.
internal class RaceGatedBooleanFlow(
    private val upstream: Flow<Boolean>,
    private val player: AudioTriggerPlayer
) : Flow<Boolean> {
    /**
     * Each collection gets its own gating collector, checked again for every emitted value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RaceGatedBooleanCollector(collector, player))

    }
}
