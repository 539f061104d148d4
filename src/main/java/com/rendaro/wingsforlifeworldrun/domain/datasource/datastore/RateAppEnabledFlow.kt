/*
 * Cold flow of the rate-app flag: each collect subscribes to the preferences upstream through a
 * new RateAppEnabledCollector and emits one Boolean per snapshot.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RateAppEnabledFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            RateAppEnabledCollector(collector)
        )
    }
}
