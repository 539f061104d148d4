/*
 * Turns each Preferences snapshot into the stored list of recent team leaderboard searches. It
 * decodes the JSON under teamLeaderboardRecentSearchesKey with userPreferences.stringListAdapter,
 * then emits the list downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector

internal class TeamLeaderboardSearchesCollector<T>(
    private val downstream: FlowCollector<List<String>?>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val repositoryQuery: String =
            (value as Preferences)[UserPreferences.Keys.teamLeaderboardRecentSearchesKey] ?: ""

        val leaderboardResponse: List<String>? = try {
            userPreferences.stringListAdapter
                .fromJson(repositoryQuery)
        } catch (e: Exception) {
            // On any decode exception the key is removed through dataStore.edit before logging, so
            // the unreadable entry is not kept; the emission for this snapshot is then null.
            dataStore.edit {
                it.remove(UserPreferences.Keys.teamLeaderboardRecentSearchesKey)
            }
            Logger.e("Json parsing error ${e.message}")
            null
        }

        downstream.emit(leaderboardResponse)
    }
}
