/*
 * Exposes overridden race time data as a flow built on a preferences flow. Each collect call wraps
 * the downstream collector in an OverriddenRaceTimeDataCollector, which decodes every snapshot and
 * may erase an unreadable entry through the data store.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.entity.RaceTimeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverriddenRaceTimeDataFlow(
    private val flow: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : Flow<RaceTimeData?> {

    override suspend fun collect(collector: FlowCollector<RaceTimeData?>) {
        flow.collect(
            OverriddenRaceTimeDataCollector(
                collector,
                userPreferences,
                dataStore
            )
        )
    }
}
