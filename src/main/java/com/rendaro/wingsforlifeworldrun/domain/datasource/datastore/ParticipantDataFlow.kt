/*
 * Wraps a Preferences flow as a flow of ParticipantData?, handing each collect call's collector
 * and the shared UserPreferences to a new FreshRegistrationCollector; decoding and error handling
 * happen there, with one emission per upstream snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantDataFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
): Flow<ParticipantData?> {

    override suspend fun collect(collector: FlowCollector<ParticipantData?>) {
        upstream.collect(
            FreshRegistrationCollector(
                upstream = collector,
                userPreferences = userPreferences
            )
        )
    }
}
