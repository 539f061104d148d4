/*
 * Exposes the recent team search list as a Flow over an upstream Preferences flow; each collect
 * call starts its own upstream collection through a new RecentTeamSearchesCollector, which gets
 * the same DataStore so it can edit it on bad input.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RecentTeamSearchesFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : kotlinx.coroutines.flow.Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(
            RecentTeamSearchesCollector(
                collector,
                userPreferences,
                dataStore
            )
        )
    }
}
