/*
 * Wraps an Int flow so that each collection keeps values at or above a threshold, gated by both
 * the shared flag and the race window.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Filters [upstream] through a [ThresholdIntCollector]. */
class ThresholdIntFlow(
    val upstream: Flow<Int>,
    val robotEnabled: Ref.BooleanRef,
    val threshold: Int,
    val policy: AudioTriggerPlayer
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // With a threshold of 5, a value of 4 is dropped and 5 passes.
        upstream.collect(ThresholdIntCollector(collector, robotEnabled, threshold, policy))
    }
}
