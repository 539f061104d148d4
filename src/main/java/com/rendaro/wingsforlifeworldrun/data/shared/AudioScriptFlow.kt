/*
 * Exposes the audio script stored under one preferences key as a flow of nullable scripts. Each
 * collect wraps the caller's collector in a new AudioScriptCollector and hands it the key, the
 * adapter source and the DataStore, so unparsable entries can be deleted during collection.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioScript
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioScriptFlow(
  private val upstream: Flow<Preferences>,
  private val key: Preferences.Key<String>,
  private val preferences: UserPreferences,
  private val dataStore: DataStore<Preferences>
): Flow<AudioScript?> {
  override suspend fun collect(
    collector: FlowCollector<AudioScript?>
  ) {
    upstream.collect(AudioScriptCollector(collector, key, preferences, dataStore))
  }
}
