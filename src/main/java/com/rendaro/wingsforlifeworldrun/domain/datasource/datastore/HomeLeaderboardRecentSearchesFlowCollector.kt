/*
 * Decodes the stored recent leaderboard searches from JSON into a string list for each preferences
 * snapshot. On any parse exception, the stored entry is removed, the error is logged and null is
 * emitted.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class HomeLeaderboardRecentSearchesFlowCollector<T>(
    private val downstream: FlowCollector<List<String>?>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val adapter: List<String>? = try {
            // There is no blank check here: an absent key hands an empty string straight to the
            // adapter, and whatever it returns or throws decides the result.
            userPreferences.stringListAdapter.fromJson(
                value[UserPreferences.Keys.homeLeaderboardRecentSearchesKey] ?: ""
            )
        } catch (exception: Exception) {
            dataStore.edit { it.remove(UserPreferences.Keys.homeLeaderboardRecentSearchesKey) }
            Logger.error("Json parsing error " + exception.message)
            null
        }
        downstream.emit(adapter)
    }
}
