/*
 * A flow that wraps each collector in a TrueFilterCollector, so collectors receive only the
 * upstream's true values.
 */
package com.rendaro.wingsforlifeworldrun.service.running

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrueFilterFlow(
    private val upstream: Flow<Boolean>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TrueFilterCollector(collector))
    }
}
