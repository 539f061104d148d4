/*
 * Turns each preferences snapshot into the stored global configuration, or null. A parse failure
 * deletes the stored entry, logs the message and emits null, so the exception does not end the
 * collection.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class GlobalConfigCollector(
  private val collector: FlowCollector<GlobalConfig?>,
  private val preferences: UserPreferences,
  private val dataStore: DataStore<Preferences>
): FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    val json = value[UserPreferences.PreferenceKeys.globalConfiguration] ?: ""
    // Missing, empty or whitespace-only JSON yields null without reaching the adapter.
    val result = if (json.isBlank()) {
      null
    } else {
      try {
        preferences.globalConfigAdapter.fromJson(json)
      } catch (e: Exception) {
        // Unparsable stored config: drop it and emit null
        dataStore.edit { it.remove(UserPreferences.PreferenceKeys.globalConfiguration) }
        Logger.log("Json parsing error ${e.message}")
        null
      }
    }
    collector.emit(result)
  }
}
