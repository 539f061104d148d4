/*
 * Exposes a Preferences flow as a Flow of nullable participant lists; each collect call wraps the
 * downstream collector in a ParticipantsCollector, which parses with the shared UserPreferences
 * adapter.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantsFlow(
    private val flow: Flow<Preferences>,
    private val preferences: UserPreferences
) : Flow<List<ParticipantData>?> {

    override suspend fun collect(collector: FlowCollector<List<ParticipantData>?>) {
        flow.collect(
            ParticipantsCollector(
                collector,
                preferences
            )
        )
    }

}
