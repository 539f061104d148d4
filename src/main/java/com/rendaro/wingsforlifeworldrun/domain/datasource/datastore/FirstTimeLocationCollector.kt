/*
 * Maps each Preferences snapshot to the first foreground location request flag and forwards that
 * flag downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FirstTimeLocationCollector<T>(
    private val upstream: FlowCollector<Boolean>,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // An absent key is emitted as false.
        val isFirstTimeLocationRequested = preferences[AppPreferences.firstTimeForegroundLocationRequestedKey]?: false
        upstream.emit(isFirstTimeLocationRequested)
    }
}
