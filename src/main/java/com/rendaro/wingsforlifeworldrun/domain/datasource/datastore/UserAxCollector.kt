/*
 * Parses the JSON trigger set stored under one caller-chosen key in each preferences snapshot and
 * emits it, or null, downstream. On a parse failure it first clears that key in the given
 * DataStore, then logs and emits null.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

internal class UserAxCollector<T>(
    private val upstream: FlowCollector<UserAxTriggers?>,
    private val key: Preferences.Key<String>,
    private val preferences: UserPreferences,
    private val dataStore: DataStore<Preferences>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        return upstream.emit(
            ((value as Preferences)[key] ?: "").let { triggersString ->
                try {
                    preferences.userAxTriggersAdapter.fromJson(triggersString)
                } catch (e: Exception) {
                    // The edit suspends until the write completes, so the clear is stored before
                    // the log line and the null emission.
                    dataStore.edit { prefs ->
                        prefs[key] = ""
                    }
                    Logger.error("Json parsing error ${e.message} for key: $key")
                    null
                }
            },
        )
    }
}
