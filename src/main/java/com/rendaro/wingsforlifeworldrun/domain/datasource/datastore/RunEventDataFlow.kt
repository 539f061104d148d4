/*
 * Presents a Preferences flow as a flow of RunEventData?: each collect wraps the downstream
 * collector in a new RegisteredAppRunEventCollector, which decodes every snapshot and emits one
 * value.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunEventDataFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
): Flow<RunEventData?> {

    override suspend fun collect(collector: FlowCollector<RunEventData?>) {
        upstream.collect(
            RegisteredAppRunEventCollector(
                upstream = collector,
                userPreferences = userPreferences
            )
        )
    }
}
