/*
 * Wraps a preferences flow as a nullable participant list. Every collect starts its own upstream
 * collection and routes each snapshot, with the UserPreferences store, through
 * ParticipantsFlowMapper into the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantDataListFlow(
    private val upstream: Flow<Preferences>,
    private val store: UserPreferences
) : Flow<List<ParticipantData>?> {
    override suspend fun collect(collector: FlowCollector<List<ParticipantData>?>) {
        upstream.collect(ParticipantsFlowMapper(collector, store))
    }
}
