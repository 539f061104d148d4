/*
 * Decodes the recent team search list kept as JSON in each preferences snapshot and emits it
 * downstream, with null standing in for a failed parse.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RecentTeamSearchesFlowCollector(
    private val downstream: FlowCollector<List<String>?>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val recentTeamSearches = try {
            preferences.stringListAdapter.fromJson(
                value[UserPreferences.Keys.recentTeamSearchesKey]
                    ?: ""
            )
        } catch (e: Exception) {
            // Removing the stored key means later reads no longer find the text that failed to
            // parse; if this edit throws, emit exits before anything is sent downstream.
            dataStore.edit {
                it.remove(UserPreferences.Keys.recentTeamSearchesKey)
            }
            Timber.e("Json parsing error ${e.message}")
            null
        }
        downstream.emit(recentTeamSearches)
    }
}
