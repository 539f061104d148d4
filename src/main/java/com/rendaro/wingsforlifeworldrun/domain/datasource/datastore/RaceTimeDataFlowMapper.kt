package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored RaceTimeData override, or null when none is stored or it cannot be parsed.
 */
internal class RaceTimeDataFlowMapper<T>(
    private val upstream: FlowCollector<RaceTimeData?>,
    private val userPreferences: UserPreferences,
    private val dataStore: androidx.datastore.core.DataStore<Preferences>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        val localValue = typedValue[UserPreferences.Keys.overriddenRaceTimeDataKey]

        // An absent key skips parsing and never touches the store.
        val localAudioScriptModel = if (localValue != null) {

            try {
                userPreferences.raceTimeDataAdapter.fromJson(localValue)
            } catch (e: Exception) {
                // Drop the stored value that could not be parsed
                dataStore.edit {
                    it.remove(UserPreferences.Keys.overriddenRaceTimeDataKey)
                }
                Logger.error("Json parsing error ${e.message}")
                null
            }
        } else null

        upstream.emit(localAudioScriptModel)
    }
}
