/*
 * Reads the overridden race time data from each preferences snapshot, parses its JSON and forwards
 * the result downstream; text that fails to parse is removed from the data store, logged and
 * replaced by null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RaceTimeDataFlowCollector(
    private val downstream: FlowCollector<RaceTimeData?>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val raceTimeData = try {
            // A missing key skips the adapter and yields null, so an absent value is never treated
            // as a parse error.
            value[UserPreferences.Keys.overriddenRaceTimeDataKey]?.let {
                preferences.raceTimeDataAdapter.fromJson(
                    it
                )
            }
        } catch (e: Exception) {
            dataStore.edit {
                it.remove(UserPreferences.Keys.overriddenRaceTimeDataKey)
            }
            Timber.e("Json parsing error ${e.message}")
            null
        }
        downstream.emit(raceTimeData)
    }
}
