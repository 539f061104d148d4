/*
 * Parses the JSON stored under a caller-chosen key of each preferences snapshot into an
 * AudioScript and passes it, or null, to a downstream collector; text that fails to parse is
 * deleted from the data store and logged.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AudioScriptFlowCollector(
    private val downstream: FlowCollector<AudioScript?>,
    private val key: Preferences.Key<String>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val audioScript = try {
            // A missing key feeds an empty string to the adapter instead of skipping the parse.
            preferences.audioScriptAdapter.fromJson(value[key] ?: "")
        } catch (e: Exception) {
            dataStore.edit {
                it.remove(key)
            }
            Timber.e("Json parsing error ${e.message} for key: $key")
            null
        }
        downstream.emit(audioScript)
    }

}
