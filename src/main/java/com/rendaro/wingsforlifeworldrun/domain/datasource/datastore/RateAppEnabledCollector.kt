/*
 * Emits the stored rate-app flag for each preferences snapshot and treats a missing key as true,
 * so the flag counts as enabled until it is set.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RateAppEnabledCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val data = value[UserPreferences.Keys.rateAppKey] ?: true
        downstream.emit(data as T)
    }
}
