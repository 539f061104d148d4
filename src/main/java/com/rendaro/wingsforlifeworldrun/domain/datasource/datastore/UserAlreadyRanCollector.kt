/*
 * Maps each upstream Preferences snapshot to a Boolean flag read under the given key and forwards
 * it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserAlreadyRanCollector<T>(
    private val collector: FlowCollector<Boolean>,
    // The per-activity key that AppPreferences.setUserAlreadyRan writes.
    private val key: Preferences.Key<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // A missing key yields false, so downstream never receives null.
        collector.emit(preferences[key] ?: false)
    }
}
