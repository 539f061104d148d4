package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect subscribes to upstream afresh with a new mapper; the key and store are fixed per
 * instance, so one class serves any audio script key.
 */
internal class AudioScriptFlow(
    private val upstream: Flow<Preferences>,
    private val audioScriptKey: Preferences.Key<String>,
    private val userPreferences: UserPreferences,
    private val dataStore: androidx.datastore.core.DataStore<Preferences>,
): Flow<AudioScript?> {

    override suspend fun collect(collector: FlowCollector<AudioScript?>) {
        upstream.collect(
            AudioScriptFlowMapper(
            upstream = collector,
                audioScriptKey = audioScriptKey,
                userPreferences = userPreferences,
                dataStore
        )
        )
    }
}
