/*
 * Wraps a Boolean flow so that each collection passes on only true values that arrive while the
 * race window is open.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters [upstream] through a [BooleanGateCollector]. */
class BooleanGateFlow(
    val upstream: Flow<Boolean>,
    val policy: AudioTriggerPlayer
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanGateCollector(collector, policy))
    }
}
