/*
 * Builds a suspend lambda of the shape DataStore.edit accepts, which calls e with the given key on
 * the MutablePreferences.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun userAxRemover(key: Preferences.Key<String>): suspend (MutablePreferences) -> Unit = {
    it.e(key)
}
