/*
 * Stores an audio script as JSON under a key the caller picks, or deletes that key when the script
 * is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript

internal fun MutablePreferences.applyAudioScript(
    audioScript: AudioScript?,
    key: Preferences.Key<String>,
    userPreferences: UserPreferences,
) {
    // The JSON comes from the adapter held by the given UserPreferences.
    if (audioScript != null) {
        this[key] = userPreferences.audioScriptAdapter.toJson(audioScript)
    } else {
        // A null script clears the key, so no JSON from an earlier edit stays behind.
        this.remove(key)
    }
}
