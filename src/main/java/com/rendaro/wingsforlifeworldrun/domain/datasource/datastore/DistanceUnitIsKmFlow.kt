/*
 * Emits, for each Preferences snapshot, whether distances use kilometres, with
 * DistanceUnitIsKmCollector supplying the stored choice or a locale default.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistanceUnitIsKmFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DistanceUnitIsKmCollector(collector))
    }
}
