/*
 * Removes the given key from mutable preferences, and AudioScriptCollector calls it inside an edit
 * when parsing fails.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun MutablePreferences.removeAudioScript(key: Preferences.Key<String>) {
  remove(key)
}
