package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect wraps its collector in a fresh mapper, so every upstream Preferences snapshot
 * yields one RaceTimeData or null.
 */
internal class RaceTimeDataFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: androidx.datastore.core.DataStore<Preferences>,
): Flow<RaceTimeData?> {

    override suspend fun collect(collector: FlowCollector<RaceTimeData?>) {
        upstream.collect(
            RaceTimeDataFlowMapper(
                upstream = collector,
                userPreferences = userPreferences,
                dataStore
        )
        )
    }
}
