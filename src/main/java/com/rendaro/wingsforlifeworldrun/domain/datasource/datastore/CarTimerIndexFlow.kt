package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used to read the raw index value from DataStore.
 */
class CarTimerIndexFlow(private val upstream: Flow<Preferences>) : Flow<Int> {
    /**
     * One index per Preferences emission; equal consecutive values are not filtered out here.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CarTimerIndexCollector(collector))
    }
}
