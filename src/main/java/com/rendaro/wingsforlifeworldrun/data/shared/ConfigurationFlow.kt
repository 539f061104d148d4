/*
 * Cold flow of Configuration values. Each collect call subscribes to the preferences source
 * through a new ConfigurationCollector, which does the parsing and error handling.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigurationFlow(
    private val source: Flow<Preferences>,
    private val userPreferences: UserPreferences
) : Flow<Configuration?> {
    override suspend fun collect(collector: FlowCollector<Configuration?>) {
        source.collect(ConfigurationCollector(collector, userPreferences))
    }
}
