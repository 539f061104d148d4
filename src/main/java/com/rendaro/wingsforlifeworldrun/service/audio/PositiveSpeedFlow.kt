/*
 * Wraps a speed flow so that each collection passes on only positive speeds, and only while the
 * shared flag is set and the race window is open.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Filters [upstream] through a [PositiveSpeedCollector]. */
class PositiveSpeedFlow(
    val upstream: Flow<Double>,
    val robotEnabled: Ref.BooleanRef,
    val policy: AudioTriggerPlayer
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(PositiveSpeedCollector(collector, robotEnabled, policy))
    }
}
