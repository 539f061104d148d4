/*
 * Decodes each Preferences snapshot into a participant list using the participantListAdapter of
 * the given UserPreferences, then forwards the result to the wrapped collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ParticipantsCollector(
    private val collector: FlowCollector<List<ParticipantData>?>,
    private val preferences: UserPreferences
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            try {
                // If the key is absent, an empty string goes to fromJson rather than null.
                preferences.participantListAdapter.fromJson(
                    value[UserPreferences.Keys.userParticipantsKey] ?: ""
                )
            } catch (e: Exception) {
                Timber.e("Json parsing error ${e.message}")
                null
            }
        )
    }
}
