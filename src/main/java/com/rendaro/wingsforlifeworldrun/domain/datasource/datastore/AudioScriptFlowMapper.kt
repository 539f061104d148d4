package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each Preferences snapshot into the AudioScript stored under audioScriptKey, emitting null
 * when the stored JSON cannot be parsed.
 */
internal class AudioScriptFlowMapper<T>(
    private val upstream: FlowCollector<AudioScript?>,
    private val audioScriptKey: Preferences.Key<String>,
    private val userPreferences: UserPreferences,
    private val dataStore: androidx.datastore.core.DataStore<Preferences>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        // A missing key becomes an empty string and goes through the same parse and catch path.
        val localAudioScriptJson = typedValue[audioScriptKey] ?: ""

        val localAudioScriptModel = try {
            userPreferences.audioScriptAdapter.fromJson(localAudioScriptJson)
        } catch (e: Exception) {
            // Drop the stored value that could not be parsed
            dataStore.edit {
                it.remove(audioScriptKey)
            }
            Logger.error("Json parsing error ${e.message} for key: $audioScriptKey")

            null
        }
        upstream.emit(localAudioScriptModel)
    }
}
