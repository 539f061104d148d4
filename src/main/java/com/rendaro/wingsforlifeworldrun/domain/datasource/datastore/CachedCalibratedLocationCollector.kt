/*
 * Turns each DataStore preferences snapshot into the cached calibrated location. It parses the
 * stored JSON string with the adapter from RunConfigPreferences and passes the result, or null,
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.race.CachedLocation
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class CachedCalibratedLocationCollector<T>(
    private val upstream: FlowCollector<CachedLocation?>,
    private val preferences: RunConfigPreferences,
) : FlowCollector<T> {

    /**
     * Each emitted value must be a Preferences object, or the cast throws. An absent key skips
     * parsing and emits null.
     */
    override suspend fun emit(value: T) {
        upstream.emit(
            (value as Preferences)[RunConfigPreferences.Keys.cachedCalibratedLocationKey]?.let {
                try {
                    preferences.cachedLocationAdapter.fromJson(it)
                } catch (ex: Exception) {
                    Logger.error("Failed to parse cached calibrated location")
                    // The unparseable value is overwritten before null is emitted, so the next
                    // snapshot no longer holds that string.
                    preferences.dataStore.edit { prefs ->
                        prefs[RunConfigPreferences.Keys.cachedCalibratedLocationKey] = ""
                    }
                    null
                }
            },
        )
    }
}
