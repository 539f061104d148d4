/*
 * Turns each Preferences snapshot into a CachedLocation, or null, for a downstream collector. The
 * JSON stored under the cached-location key is parsed with the adapter from RunConfigPreferences,
 * and a missing key yields null. If parsing fails, the run-config DataStore is cleared and null is
 * emitted.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class CachedLocationCollector<T>(
    private val downstream: FlowCollector<CachedLocation?>,
    private val runConfigPreferences: RunConfigPreferences,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Preferences)[RunConfigPreferences.Keys.cachedLocationKey]
                ?.let { json ->
                    try {
                        runConfigPreferences.cachedLocationAdapter.fromJson(json)
                    } catch (e: Exception) {
                        // reset the stored preferences if the cached location cannot be parsed
                        Logger.error("Failed to parse cached location")
                        // Clearing removes every key in this DataStore, not only the cached
                        // location; the suspending edit finishes before null is emitted.
                        runConfigPreferences.dataStore.edit {
                            it.clear()
                        }
                        null
                    }
                }
        )
    }
}
