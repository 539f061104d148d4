package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

/**
 * The recent team member searches, or null, once for every Preferences snapshot from upstream. A
 * stored list that can't be parsed is removed, as the other recent-search lists are.
 */
class TeamMemberRecentSearchesFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect { preferences ->
            val searches = try {
                userPreferences.stringListAdapter.fromJson(preferences[UserPreferences.Keys.teamMemberRecentSearchesKey] ?: "")
            } catch (e: Exception) {
                dataStore.edit { it.remove(UserPreferences.Keys.teamMemberRecentSearchesKey) }
                Logger.error("Json parsing error ${e.message}")
                null
            }
            collector.emit(searches)
        }
    }
}
