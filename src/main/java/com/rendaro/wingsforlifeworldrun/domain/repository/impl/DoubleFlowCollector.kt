/*
 * Wraps an upstream Double flow; each collect call starts a new upstream collection and hands
 * every value to a RunSpeedMapper built around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DoubleFlowCollector(private val upstream: Flow<Double>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(RunSpeedMapper(collector))
    }
}
