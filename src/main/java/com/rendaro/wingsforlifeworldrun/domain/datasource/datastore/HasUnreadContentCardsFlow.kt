/*
 * Exposes a preferences stream as a Boolean stream of the unread content cards flag, emitting once
 * for each snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasUnreadContentCardsFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until the upstream completes, and each snapshot is mapped by the unread cards
        // collector.
        upstream.collect(UnreadContentCardsFlowCollector<Preferences>(collector))
    }
}
