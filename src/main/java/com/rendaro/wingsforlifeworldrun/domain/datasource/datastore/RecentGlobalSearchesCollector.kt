/*
 * Decodes the recent global searches list stored as JSON in each Preferences snapshot and emits it
 * downstream. If the adapter throws, the stored list is removed from the DataStore, the message is
 * logged and null is emitted in place of a list.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

@Suppress("SpellCheckingInspection", "Unchecked_Cast")
public class RecentGlobalSearchesCollector<T>(
                                                     public val upstream: FlowCollector<List<String>?>,
                                                     public val userPreferences: UserPreferences,
                                                     public val dataStore: DataStore<Preferences>,) :
    kotlinx.coroutines.flow.FlowCollector<T> {
  override suspend fun emit(value: T) {
          val it: Preferences = value as Preferences 
          // A missing entry becomes an empty string for the adapter, and whatever it returns is
          // emitted as is.
          val hashedStrings = it[UserPreferences.Keys.recentGlobalSearchesKey] ?: ""
          val parsedValue = try {
           userPreferences.stringListAdapter.fromJson(hashedStrings)
          } catch (e: Exception) {
            // Drop the stored searches that could not be parsed
            dataStore.edit { preferences -> preferences.remove(UserPreferences.Keys.recentGlobalSearchesKey) }
            Logger.logger.logError("Json parsing error ${e.message}")
            null
          } 
          upstream.emit(parsedValue) 
  }
}
