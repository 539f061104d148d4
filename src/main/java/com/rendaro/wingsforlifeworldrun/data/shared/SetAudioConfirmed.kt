/*
 * Sets the audio-confirmed flag to true in the preferences being edited; it never writes false.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences.PreferenceKeys

suspend fun MutablePreferences.setAudioConfirmed() {
  this[PreferenceKeys.audioConfirmed] = true
}
