/*
 * Stores the given audio pack id under the race-day audio pack key, replacing any earlier value.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys

suspend fun MutablePreferences.setAudioPackId(audioPackId: String) {
  this[PreferenceKeys.raceDayAudioPackId] = audioPackId
}
