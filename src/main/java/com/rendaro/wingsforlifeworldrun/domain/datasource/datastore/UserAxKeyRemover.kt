/*
 * Removes one string key from MutablePreferences, in the shape of the suspend lambda that a
 * DataStore edit block accepts.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class UserAxKeyRemover(
    private val key: Preferences.Key<String>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Removing a key that is absent leaves the preferences unchanged.
        preferences.remove(key)
    }
}
