/*
 * Exposes preferences snapshots as a flow of recent team search lists by running every upstream
 * value through a RecentTeamSearchesFlowCollector that wraps the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamRecentSearchesFlow(
    private val upstream: Flow<Preferences>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        // Each collection builds its own wrapper, so collectors share no state.
        upstream.collect(
            RecentTeamSearchesFlowCollector(
                collector,
                preferences,
                dataStore
            )
        )
    }
}
