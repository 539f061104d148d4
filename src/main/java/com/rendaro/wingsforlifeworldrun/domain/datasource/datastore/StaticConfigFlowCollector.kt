/*
 * Turns each preferences snapshot into a parsed StaticConfig or null and passes it downstream. A
 * stored value that throws while parsing is removed from the data store and logged, so it is not
 * parsed again from later snapshots.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class StaticConfigFlowCollector<T>(
    private val downstream: FlowCollector<StaticConfig?>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key becomes an empty string, which the blank check below maps to null without
        // calling the adapter.
        val json = value[UserPreferences.Keys.staticConfigKey] ?: ""
        val adapter = try {
            if (json.isBlank()) null else userPreferences.staticConfigAdapter.fromJson(json)
        } catch (e: Exception) {
            // A failure inside edit is not caught here and propagates out of emit.
            dataStore.edit {
                it.remove(UserPreferences.Keys.staticConfigKey)
            }
            Logger.error("Json parsing error " + e.message)
            null
        }
        downstream.emit(adapter)
    }
}
