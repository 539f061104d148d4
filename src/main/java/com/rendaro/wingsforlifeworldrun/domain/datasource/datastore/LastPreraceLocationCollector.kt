/*
 * Turns each preferences snapshot into the cached last pre-race location, decoding the stored JSON
 * with the adapter from RunConfigPreferences and emitting null when the key is missing.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class LastPreraceLocationCollector<T>(
    private val downstream: FlowCollector<T>,
    private val preferences: RunConfigPreferences
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[RunConfigPreferences.Keys.lastPreraceLocationKey]
        // If decoding throws, the key is removed and null is emitted; the removal makes the store
        // emit again without the key, which also yields null.
        val decodedData = try {
            data?.let { preferences.cachedLocationAdapter.fromJson(it) }
        } catch (e: Exception) {
            // Drop the unreadable value so it is not parsed again
            Logger.error("Failed to parse last prerace location").also {
                preferences.dataStore.edit { editor ->
                    editor.remove(RunConfigPreferences.Keys.lastPreraceLocationKey)
                }
            }
            null
        }
        downstream.emit(decodedData as T)
    }
}
