/*
 * Wraps a Preferences flow as a cold flow of nullable recent global search lists; each collect
 * call subscribes upstream and routes snapshots through a new RecentGlobalSearchesCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unchecked_Cast", "SpellCheckingInspection")
public class RecentGlobalSearchesFlow(
                                             public val upstream: Flow<Preferences>,
                                             public val userPreferences: UserPreferences,
                                             public val dataStore: DataStore<Preferences>,) : kotlinx.coroutines.flow.Flow<List<String>?> {
  /**
   * Cancelling the collecting coroutine also cancels the upstream collection started here.
   */
  override suspend fun collect(collector: FlowCollector<List<String>?>) {
  
    upstream.collect(
        RecentGlobalSearchesCollector(collector, userPreferences, dataStore)
    )
  
  }
}
