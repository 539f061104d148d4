/*
 * Exposes a Preferences flow as a cold flow of nullable Configuration values; each collect call
 * starts a new upstream collection that feeds every snapshot to a ConfigurationCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unchecked_Cast", "SpellCheckingInspection")
public class ConfigurationFlow(
                                      public val upstream: Flow<Preferences>,
                                      public val appPreferences: AppPreferences,
                                      public val dataStore: DataStore<Preferences>,) : kotlinx.coroutines.flow.Flow<Configuration?> {
  /**
   * The same DataStore and adapter holder are shared by every collector this flow creates.
   */
  override suspend fun collect(collector: FlowCollector<Configuration?>) {
  
    upstream.collect(
        ConfigurationCollector(collector, appPreferences, dataStore)
    )
  
  }
}
