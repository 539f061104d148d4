/*
 * Turns a Preferences flow into a cold flow of nullable string lists for event participant
 * searches; every collect call subscribes upstream and decodes each snapshot via a new
 * EventParticipantSearchesCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unchecked_Cast", "SpellCheckingInspection")
public class EventParticipantSearchesFlow(
                                                 public val upstream: Flow<Preferences>,
                                                 public val userPreferences: UserPreferences,
                                                 public val dataStore: DataStore<Preferences>,)
    : kotlinx.coroutines.flow.Flow<List<String>?> {
  override suspend fun collect(collector: FlowCollector<List<String>?>) {
    // Collection ends only when the upstream completes or an exception propagates out of the
    // collector.
    upstream.collect(
        EventParticipantSearchesCollector(collector, userPreferences, dataStore)
    )
  
  }
}
