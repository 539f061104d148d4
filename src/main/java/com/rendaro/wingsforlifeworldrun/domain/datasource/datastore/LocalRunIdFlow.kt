/*
 * Exposes a preferences stream as a String stream of the stored local run id, emitting once for
 * each snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalRunIdFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends until the upstream completes, and each snapshot is mapped by the run id
        // collector.
        upstream.collect(LocalRunIdFlowCollector<Preferences>(collector))
    }
}
