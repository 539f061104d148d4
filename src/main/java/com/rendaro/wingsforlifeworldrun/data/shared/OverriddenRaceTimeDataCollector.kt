/*
 * Turns each preferences snapshot into overridden race time data. It emits null when the key is
 * absent or its JSON fails to parse, and a failed parse also erases the stored entry.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class OverriddenRaceTimeDataCollector(
    private val collector: FlowCollector<RaceTimeData?>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        var data: RaceTimeData? = null

        value[UserPreferences.PreferenceKeys.overriddenRaceTimeData]?.let {
            try {
                data = userPreferences.raceTimeDataAdapter.fromJson(it)
            } catch (e: Exception) {
                // Drop the unreadable stored value before reporting the error.
                dataStore.edit { preferences -> preferences.clearOverriddenRaceTimeData() }
                Logger.error("Json parsing error ${e.message}")
            }
        }
        // This runs for every snapshot, so the downstream collector receives null whenever the
        // entry is missing or unreadable.
        collector.emit(data)
    }
}
