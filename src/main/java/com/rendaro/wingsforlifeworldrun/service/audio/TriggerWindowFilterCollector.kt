/*
 * Passes an instant downstream only while the current network time lies between that instant
 * shifted by the dependency's start and end offsets in seconds.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTriggerDependency
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class TriggerWindowFilterCollector(
    private val upstream: FlowCollector<Instant>,
    private val dependency: AudioTriggerDependency,
    private val service: AudioTriggerPlayer,
) : FlowCollector<Instant> {
    override suspend fun emit(value: Instant) {
        // A null start or end counts as zero seconds. For example, with start 10, end 30 and an
        // instant of 12:00:00, the instant passes only if now is after 12:00:10 and before
        // 12:00:30. If both are null, start equals end, the window is empty and nothing passes.
        val start = value.plusSeconds(dependency.start?.toLong() ?: 0)
        val end = value.plusSeconds(dependency.end?.toLong() ?: 0)
        val now = service.networkTimeRepository.getInstantNow()
        // Only pass the instant on while the current network time lies inside its trigger window.
        if (now.isAfter(start) && now.isBefore(end)) {
            upstream.emit(value)
        }
    }
}
