/*
 * Turns each preferences snapshot into a parsed GlobalConfig or null and passes it downstream. A
 * stored value that throws while parsing is removed from the data store and logged, so it is not
 * parsed again from later snapshots.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class GlobalConfigFlowCollector<T>(
    private val downstream: FlowCollector<GlobalConfig?>,
    private val appPreferences: AppPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key becomes an empty string, which the blank check below maps to null without
        // calling the adapter.
        val json = value[AppPreferences.globalConfigurationKey] ?: ""

        val adapter = try {
            if (json.isBlank()) null else appPreferences.globalConfigAdapter.fromJson(json)
        } catch (e: Exception) {
            // A failure inside edit is not caught here and propagates out of emit.
            dataStore.edit {
                it.remove(AppPreferences.globalConfigurationKey)
            }
            Logger.error("Json parsing error " + e.message)
            null
        }

        downstream.emit(adapter)
    }
}
