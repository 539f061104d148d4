/*
 * Serializes the Configuration captured at construction to a JSON string through the adapter that
 * AppPreferences holds. It stores that string under the app configuration key, replacing any
 * earlier value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.model.config.Configuration

internal class SetConfigurationEdit(
    private val appPreferences: AppPreferences,
    private val configuration: Configuration
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.appConfigurationKey] =
            appPreferences.configurationAdapter.toJson(configuration)
    }
}
