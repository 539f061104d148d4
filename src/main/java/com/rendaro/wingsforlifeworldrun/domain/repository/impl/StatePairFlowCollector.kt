/*
 * Wraps a flow of LiveActivityData and Boolean pairs; each collect call starts a new upstream
 * collection and passes every pair to a PairFilterCollector around the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.LiveActivityData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatePairFlowCollector(private val upstream: Flow<Pair<LiveActivityData, Boolean>>) : Flow<Pair<LiveActivityData, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<LiveActivityData, Boolean>>) {
        upstream.collect(PairFilterCollector(collector))
    }
}
