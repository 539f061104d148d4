/*
 * Adapts a Preferences flow into a flow of nullable string lists holding recent team leaderboard
 * searches.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TeamLeaderboardSearchesFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<List<String>?> {
    /**
     * Each collect wraps the caller's collector in a new TeamLeaderboardSearchesCollector, which
     * deletes an unparsable entry from dataStore before emitting null.
     */
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(
            TeamLeaderboardSearchesCollector(
                collector,
                userPreferences,
                dataStore
            )
        )
    }
}
