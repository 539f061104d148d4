package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdidasTshirtClaimFlow(
    private val upstream: Flow<Preferences>,
): Flow<Boolean> {

    /**
     * Emits once per upstream snapshot; repeated equal values are not filtered here.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            AdidasTshirtClaimFlowMapper(upstream = collector)
        )
    }
}
