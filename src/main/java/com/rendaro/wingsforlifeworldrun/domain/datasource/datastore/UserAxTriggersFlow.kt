/*
 * Maps a preferences flow to UserAxTriggers values read from a caller-supplied key, and leaves the
 * JSON parsing and the removal of bad data to UserAxTriggersFlowCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserAxTriggersFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : Flow<UserAxTriggers?> {
    override suspend fun collect(collector: FlowCollector<UserAxTriggers?>) {
        // Upstream is collected once per call, each time through a fresh wrapper that holds the
        // same key.
        upstream.collect(
            UserAxTriggersFlowCollector(
                collector,
                key,
                preferences,
                dataStore
            )
        )
    }
}
