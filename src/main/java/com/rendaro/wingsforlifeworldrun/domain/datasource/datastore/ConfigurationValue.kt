package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences.Keys.appConfigurationKey
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import timber.log.Timber

internal suspend fun Preferences.configurationValue(
    userPreferences: UserPreferences
): Configuration? {
    // Any parse failure clears the stored configuration and returns null, so callers see no
    // configuration instead of a crash.
    return try {
        val json = this[appConfigurationKey] ?: ""
        userPreferences.getConfigurationAdapter().fromJson(json)
    } catch (e: Exception) {
        userPreferences.clearConfiguration()
        Timber.e("Json parsing error " + e.message)
        null
    }
}
