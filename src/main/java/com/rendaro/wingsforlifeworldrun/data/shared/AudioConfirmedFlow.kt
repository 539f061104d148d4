/*
 * Collecting this flow collects the upstream preferences through a new AudioConfirmedCollector
 * that wraps the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioConfirmedFlow(
  private val upstream: Flow<Preferences>
): Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(AudioConfirmedCollector(collector))
  }
}
