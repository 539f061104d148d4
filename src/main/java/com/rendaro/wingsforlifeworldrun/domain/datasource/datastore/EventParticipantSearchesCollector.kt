/*
 * Decodes the event participant recent-searches list stored as JSON in each Preferences snapshot
 * and emits it downstream. A parse failure removes the stored list from the DataStore, logs the
 * message and emits null, keeping the flow alive.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

@Suppress("SpellCheckingInspection", "Unchecked_Cast")
public class EventParticipantSearchesCollector<T>(
                                                         public val upstream: FlowCollector<List<String>?>,
                                                         public val userPreferences: UserPreferences,
                                                         public val dataStore: DataStore<Preferences>,)
    : kotlinx.coroutines.flow.FlowCollector<T> {
  override suspend fun emit(value: T) {
          val it: Preferences = value as Preferences 
          // An absent entry is sent to the adapter as an empty string; its result, null included,
          // is what gets emitted.
          val hashedStrings = it[UserPreferences.Keys.eventParticipantRecentSearchesKey] ?: ""
          val parsedValue = try {
           userPreferences.stringListAdapter.fromJson(hashedStrings)
          } catch (e: Exception) {
            // Drop the stored searches that could not be parsed
            dataStore.edit { preferences -> preferences.remove(UserPreferences.Keys.eventParticipantRecentSearchesKey) }
            // The removal has finished before this log runs, since edit suspends until the write
            // completes.
            Logger.logger.logError("Json parsing error ${e.message}")
            null
          } 
          upstream.emit(parsedValue) 
  }
}
