/*
 * Exposes a Preferences flow as a flow of nullable GlobalConfig values. Each collect subscribes to
 * upstream afresh and routes every snapshot through a new GlobalConfigFlowCollector, given the
 * caller's collector, appPreferences and dataStore.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalConfigFlow(
    private val upstream: Flow<Preferences>,
    private val appPreferences: AppPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<GlobalConfig?> {
    override suspend fun collect(collector: FlowCollector<GlobalConfig?>) {
        upstream.collect(GlobalConfigFlowCollector<Preferences>(collector, appPreferences, dataStore))
    }
}
