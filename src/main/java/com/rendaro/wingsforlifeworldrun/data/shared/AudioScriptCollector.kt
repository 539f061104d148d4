/*
 * Reads a JSON audio script stored under one given preferences key from each snapshot and parses
 * it with the adapter held by UserPreferences. It emits the result downstream. A script that fails
 * to parse is removed from the DataStore and reported as null.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioScript
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class AudioScriptCollector(
  private val collector: FlowCollector<AudioScript?>,
  private val key: Preferences.Key<String>,
  private val preferences: UserPreferences,
  private val dataStore: DataStore<Preferences>
): FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // A missing key passes an empty string to the adapter, since there is no blank check here.
    val json = value[key] ?: ""
    val result = try {
      preferences.audioScriptAdapter.fromJson(json)
    } catch (e: Exception) {
      // Unparsable stored script: drop it and emit null
      dataStore.edit { it.removeAudioScript(key) }
      Logger.log("Json parsing error ${e.message} for key: $key")
      null
    }
    // The edit is awaited before this emit.
    collector.emit(result)
  }
}
