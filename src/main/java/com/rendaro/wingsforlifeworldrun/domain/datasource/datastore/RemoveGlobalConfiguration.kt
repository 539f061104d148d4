/*
 * Deletes the global configuration entry from a mutable preferences edit, using the AppPreferences
 * key.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

suspend fun removeGlobalConfiguration(preferences: MutablePreferences) {
    preferences.remove(AppPreferences.globalConfigurationKey)
}
