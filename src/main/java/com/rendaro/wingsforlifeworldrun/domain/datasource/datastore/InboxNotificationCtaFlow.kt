/*
 * Exposes a preferences stream as a Boolean stream of the inbox notification request flag,
 * emitting once for each snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InboxNotificationCtaFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until the upstream completes, and each snapshot is mapped by the inbox
        // collector.
        upstream.collect(InboxNotificationCtaFlowCollector<Preferences>(collector))
    }
}
