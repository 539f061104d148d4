/*
 * Boolean flow of the kilometre setting. Each collect call reads the preferences source through a
 * new DistanceUnitIsKmCollector.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistanceUnitIsKmFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(DistanceUnitIsKmCollector(collector))
    }
}
