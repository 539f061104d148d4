/*
 * Ties one setting to two keys in a single DataStore: a remote value and a local override, with a
 * default used when neither is stored. Each setter moves to Dispatchers.IO and edits only its own
 * key, leaving the other in place.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AbstractPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocallyOverridableSetting<T>(
    val preferences: AbstractPreferences,
    val remoteKey: Preferences.Key<T>,
    val localKey: Preferences.Key<T>,
    val defaultValue: T
) {

    suspend fun setRemoteValue(value: T) {
        withContext(Dispatchers.IO) {
            preferences.dataStore.edit { it[remoteKey] = value }
        }
    }

    // A null value removes the local override.
    @Suppress("UNCHECKED_CAST")
    suspend fun setLocalValue(value: String?) {
        withContext(Dispatchers.IO) {
            preferences.dataStore.edit { it[localKey] = value as T }
        }
    }
}
