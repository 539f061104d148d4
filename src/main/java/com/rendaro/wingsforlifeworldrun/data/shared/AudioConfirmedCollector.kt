/*
 * Turns each preferences snapshot into the audio-confirmed flag and passes it to the wrapped
 * Boolean collector.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AudioConfirmedCollector(
  private val collector: FlowCollector<Boolean>
): FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // A missing key yields false.
    val result = value[UserPreferences.PreferenceKeys.audioConfirmed] ?: false
    collector.emit(result)
  }
}
