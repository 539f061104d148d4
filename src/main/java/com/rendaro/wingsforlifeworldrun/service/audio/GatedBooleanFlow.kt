/*
 * Filters a Boolean flow down to true values, gated by both a shared flag and the race window.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Filters [upstream] through a [GatedBooleanCollector]. */
class GatedBooleanFlow(
    val upstream: Flow<Boolean>,
    val robotEnabled: Ref.BooleanRef,
    val policy: AudioTriggerPlayer
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Both gates are read for each value, not once when collect starts.
        upstream.collect(GatedBooleanCollector(collector, robotEnabled, policy))
    }
}
