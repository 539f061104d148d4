/*
 * Turns each preferences snapshot from the upstream flow into UserAxTriggers parsed from the JSON
 * under one key. Collecting this flow collects the upstream, and each snapshot gives exactly one
 * emission. When parsing fails, the stored value is removed through the data store and null is
 * emitted, so a corrupt entry is deleted after its first failed read.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAxTriggers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UserAxFlow(
  private val upstream: Flow<Preferences>,
  private val key: Preferences.Key<String>,
  private val preferences: UserPreferences,
  private val dataStore: DataStore<Preferences>,
) : Flow<UserAxTriggers?> {
  override suspend fun collect(collector: FlowCollector<UserAxTriggers?>) {
    upstream.collect { preferences ->
      collector.emit(
        preferences = preferences,
        key = key,
      )
    }
  }

  private suspend fun FlowCollector<UserAxTriggers?>.emit(
    preferences: Preferences,
    key: Preferences.Key<String>,
  ) {
    // A missing key becomes an empty string, and the adapter gets it like any other text.
    val currentUserInfo = preferences[key] ?: ""
    val triggers = try {
      this@UserAxFlow.preferences.userAxTriggersAdapter.fromJson(currentUserInfo)
    } catch (e: Exception) {
      // Unparsable value: drop it from the store and emit null instead
      dataStore.edit { it.remove(key) }
      Logger.error("Json parsing error ${e.message} for key: $key")
      null
    }
    this@emit.emit(triggers)
  }
}
