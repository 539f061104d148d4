/*
 * Reads the team captain flag from each Preferences snapshot and forwards it to the wrapped
 * collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TeamCaptainCollector<T>(
    private val upstream: FlowCollector<Boolean>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // An unset key means false.
        val isCaptain = preferences[UserPreferences.Keys.isTeamCaptainKey] ?: false
        upstream.emit(isCaptain)
    }
}
