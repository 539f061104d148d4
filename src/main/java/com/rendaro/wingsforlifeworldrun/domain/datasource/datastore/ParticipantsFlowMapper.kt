package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantsFlowMapper<T>(
    private val upstream: FlowCollector<List<ParticipantData>?>,
    private val userPreferences: UserPreferences,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        val localObjectJson = typedValue[UserPreferences.Keys.userParticipantsKey] ?: ""

        // A parse failure leaves the stored value in place, so each later snapshot logs and emits
        // null again until it is overwritten.
        val localAudioScriptModel = try {
            userPreferences.participantListAdapter.fromJson(localObjectJson)
        } catch (e: Exception) {
            Logger.error("Json parsing error ${e.message}")
            null
        }
        upstream.emit(localAudioScriptModel)
    }
}
