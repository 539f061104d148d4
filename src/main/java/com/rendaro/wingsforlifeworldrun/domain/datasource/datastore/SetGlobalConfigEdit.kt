/*
 * Serializes the GlobalConfig captured at construction to a JSON string through the adapter that
 * AppPreferences holds. It stores that string under the global configuration key, replacing any
 * earlier value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.MutablePreferences
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

internal class SetGlobalConfigEdit(
    private val appPreferences: AppPreferences,
    private val globalConfig: GlobalConfig
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.globalConfigurationKey] =
            appPreferences.globalConfigAdapter.toJson(globalConfig)
    }
}
