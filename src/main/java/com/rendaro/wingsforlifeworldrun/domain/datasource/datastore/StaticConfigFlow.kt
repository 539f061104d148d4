/*
 * Exposes a Preferences flow as a flow of nullable StaticConfig values. Each collect subscribes to
 * upstream afresh and routes every snapshot through a new StaticConfigFlowCollector, given the
 * caller's collector, userPreferences and dataStore.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StaticConfigFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<StaticConfig?> {
    override suspend fun collect(collector: FlowCollector<StaticConfig?>) {
        upstream.collect(StaticConfigFlowCollector<Preferences>(collector, userPreferences, dataStore))
    }
}
