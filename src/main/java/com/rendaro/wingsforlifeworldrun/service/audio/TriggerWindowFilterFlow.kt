/*
 * A flow that wraps each collector in a TriggerWindowFilterCollector with the same dependency and
 * player. Downstream receives only the upstream instants whose trigger window contains the network
 * time read at the moment each one is emitted.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTriggerDependency
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TriggerWindowFilterFlow(
    private val upstream: Flow<Instant>,
    private val dependency: AudioTriggerDependency,
    private val service: AudioTriggerPlayer,
) : Flow<Instant> {
    override suspend fun collect(collector: FlowCollector<Instant>) {
        upstream.collect(TriggerWindowFilterCollector(collector, dependency, service))
    }
}
