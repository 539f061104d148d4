/*
 * Writes the given flag under the second-audio-layer key, overwriting any earlier value.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setSecondAudioLayerEnabled(value: Boolean) {
    set(UserPreferences.PreferenceKeys.secondAudioLayerEnabled, value)
}
