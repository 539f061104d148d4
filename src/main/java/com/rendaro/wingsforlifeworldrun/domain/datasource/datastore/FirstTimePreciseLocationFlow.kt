/*
 * Exposes a preferences stream as a stream of Boolean flags, one value for each preferences
 * snapshot, mapped by a dedicated collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTimePreciseLocationFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until the upstream completes, and every snapshot passes through the collector
        // before reaching the caller.
        upstream.collect(FirstTimePreciseLocationFlowCollector<Preferences>(collector))
    }
}
