/*
 * Passes the race-day audio pack id string from each preferences snapshot downstream without
 * parsing it, and emits null while the key is absent.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class RaceAudioPackIdCollector<T>(
    private val upstream: FlowCollector<String?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return upstream.emit(
            (value as Preferences)[UserPreferences.Keys.raceDayAudioPackIdKey],
        )
    }
}
