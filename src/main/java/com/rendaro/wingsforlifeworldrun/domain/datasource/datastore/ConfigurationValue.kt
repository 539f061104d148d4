/*
 * Decodes the stored app configuration JSON into a Configuration with the adapter held by
 * AppPreferences. On any exception it removes the stored entry through dataStore.edit and
 * clearConfigurationPreferences, logs the message and returns null, so later reads no longer hit
 * the bad value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences.Companion.appConfigurationKey
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import timber.log.Timber

internal suspend fun Preferences.configurationValue(
    appPreferences: AppPreferences
): Configuration? {
    return try {
        // An absent key becomes an empty string that still goes to the adapter, so it may throw
        // and trigger a harmless removal.
        val json = this[appConfigurationKey] ?: ""
        appPreferences.configurationAdapter.fromJson(json)
    } catch (e: Exception) {
        appPreferences.dataStore.edit { it.clearConfigurationPreferences() }
        Timber.e("Json parsing error " + e.message)
        null
    }
}
