/*
 * Reads the JSON stored under the fresh registration key in each Preferences snapshot, decodes it
 * with the participant adapter, and emits the result or null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class FreshRegistrationCollector<T>(
    private val upstream: FlowCollector<ParticipantData?>,
    private val userPreferences: UserPreferences,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val json = preferences[UserPreferences.Keys.freshRegistrationKey].orEmpty()

        // Any exception from decoding is logged and turned into null, so a bad value never ends
        // the upstream collection.
        val participantData = try {
            userPreferences.participantAdapter.fromJson(json)
        } catch (e: Exception) {
            Logger.log("Json parsing error ${e.message}")
            null
        }

        upstream.emit(participantData)
    }
}
