/*
 * Exposes preferences snapshots as a flow of Int by collecting the upstream through a
 * CarTimerIndexCollector built anew for each collect call.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CarTimerIndexFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: UserPreferences
): Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(CarTimerIndexCollector(collector, preferences))
  }
}
