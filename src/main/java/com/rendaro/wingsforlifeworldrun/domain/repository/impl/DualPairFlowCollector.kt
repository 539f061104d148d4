/*
 * Wraps a flow of ActivityState pairs; nothing runs until collect is called, and each call starts
 * a new upstream collection that hands every pair to a RunSpeedPairCollector built around the
 * downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.activity.ActivityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DualPairFlowCollector(private val upstream: Flow<Pair<ActivityState, ActivityState>>) : Flow<Pair<ActivityState, ActivityState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ActivityState, ActivityState>>) {
        upstream.collect(RunSpeedPairCollector(collector))
    }
}
