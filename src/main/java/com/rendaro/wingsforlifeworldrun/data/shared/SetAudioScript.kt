/*
 * Turns an audio script into JSON with the adapter that UserPreferences holds, and stores it under
 * a key the caller chooses.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioScript

suspend fun MutablePreferences.setAudioScript(
  key: Preferences.Key<String>,
  userPreferences: UserPreferences,
  script: AudioScript,
) {
  this[key] = userPreferences.audioScriptAdapter.toJson(script)
}
