/*
 * Adapts a Preferences flow into a flow of nullable string lists.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecentSearchesFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<List<String>?> {
    /**
     * Each call builds its own RecentSearchesCollector and hands it the caller's collector
     * together with userPreferences and dataStore, which this class only forwards.
     */
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(
            RecentSearchesCollector(
                collector,
                userPreferences,
                dataStore
            )
        )
    }
}
