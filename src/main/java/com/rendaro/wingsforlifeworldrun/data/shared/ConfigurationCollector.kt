/*
 * Turns each stored preferences snapshot into a parsed Configuration for a downstream collector.
 * When parsing throws, it clears the stored configuration, logs the error and emits null, so the
 * collector gets one value per snapshot.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class ConfigurationCollector(
    private val collector: FlowCollector<Configuration?>,
    private val userPreferences: UserPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val config = try {
            // A missing key reaches the adapter as an empty string, not as null.
            val jsonValue = value[UserPreferences.PreferenceKeys.appConfiguration].orEmpty()
            userPreferences.configurationAdapter.fromJson(jsonValue)
        } catch (e: Exception) {
            // The clear call finishes before null is emitted downstream.
            userPreferences.clearConfiguration()
            Logger.e("Json parsing error ${e.message}")
            null
        }
        collector.emit(config)
    }
}
