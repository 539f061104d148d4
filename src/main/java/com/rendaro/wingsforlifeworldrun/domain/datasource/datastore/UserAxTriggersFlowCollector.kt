/*
 * Parses the JSON under a caller-chosen preferences key into UserAxTriggers for each snapshot and
 * forwards it, or null, downstream; a parse failure deletes that key from the data store and logs
 * the key name.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class UserAxTriggersFlowCollector(
    private val downstream: FlowCollector<UserAxTriggers?>,
    private val key: Preferences.Key<String>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val userAxTriggers = try {
            // A missing key passes an empty string to the adapter rather than going straight to
            // null.
            preferences.userAxTriggersAdapter.fromJson(value[key] ?: "")
        } catch (e: Exception) {
            dataStore.edit {
                it.remove(key)
            }
            Timber.e("Json parsing error ${e.message} for key: $key")
            null
        }
        downstream.emit(userAxTriggers)
    }

}
