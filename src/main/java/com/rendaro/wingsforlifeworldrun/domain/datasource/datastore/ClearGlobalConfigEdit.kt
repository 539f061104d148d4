/*
 * Deletes the global configuration key from the MutablePreferences it is invoked with, leaving
 * other entries untouched.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearGlobalConfigEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(AppPreferences.globalConfigurationKey)
    }
}
