/*
 * A cold Flow of user trigger sets for one key. Each collect wraps the downstream collector in a
 * new UserAxCollector and subscribes to the upstream preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * preferences supplies the JSON adapter, dataStore is the store cleared on a parse failure, and
 * key picks which stored trigger set is read.
 */
internal class UserAxFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<UserAxTriggers?> {

    override suspend fun collect(collector: FlowCollector<UserAxTriggers?>) {
        return upstream.collect(
            UserAxCollector(
                upstream = collector,
                key = key,
                preferences = preferences,
                dataStore = dataStore,
            ),
        )
    }
}
