/*
 * Removes one audio script entry, identified by its String key, from preferences being edited.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Removing a key that is not present leaves the preferences unchanged.
 */
internal suspend fun MutablePreferences.removeAudioScriptEntry(key: Preferences.Key<String>) {
    remove(key)
}
