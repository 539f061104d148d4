/*
 * Turns each Preferences snapshot into the stored recent team search list and emits it downstream,
 * emitting null when the adapter call throws; RecentTeamSearchesFlow runs it once per upstream
 * value.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import ll.a_2

class RecentTeamSearchesCollector(
    private val downstream: FlowCollector<List<String>?>,
    private val userPreferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes an empty string instead of short-circuiting to null, so the
        // adapter call decides the result in that case too.
        val json = value[UserPreferences.PreferenceKeys.recentTeamSearches] ?: ""
        val recentTeamSearches = try {
            userPreferences.stringListAdapter.b(json)
        } catch (e: Exception) {
            // Stored data that can't be parsed is cleared before null is emitted
            dataStore.edit { it.e(UserPreferences.PreferenceKeys.recentTeamSearches) }
            a_2.a.b("Json parsing error ${e.message}")
            null
        }
        // One value is emitted per snapshot, including handled failures, unless the edit in the
        // catch block itself throws.
        downstream.emit(recentTeamSearches)
    }
}
