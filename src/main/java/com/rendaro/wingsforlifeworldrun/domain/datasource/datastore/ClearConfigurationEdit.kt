/*
 * Deletes the app configuration key from the MutablePreferences it is invoked with, leaving other
 * entries untouched.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearConfigurationEdit {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.remove(AppPreferences.appConfigurationKey)
    }
}
