/*
 * Exposes the stored global configuration as a flow of nullable GlobalConfig values. Every collect
 * wraps the caller's collector in a new GlobalConfigCollector, which may delete an unparsable
 * entry through the given DataStore.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalConfigFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: UserPreferences,
  private val dataStore: DataStore<Preferences>
): Flow<GlobalConfig?> {
  override suspend fun collect(collector: FlowCollector<GlobalConfig?>) {
    upstream.collect(GlobalConfigCollector(collector, preferences, dataStore))
  }
}
