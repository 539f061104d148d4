/*
 * Emits the stored team id for each snapshot, turning both a missing key and an empty string into
 * null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTeamIdCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[UserPreferences.Keys.userTeamKey] ?: ""
        downstream.emit((data.ifEmpty { null }) as T)
    }
}
