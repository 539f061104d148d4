/*
 * Maps each preferences snapshot to the stored first-time precise location flag and forwards it
 * downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimePreciseLocationFlowCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits false, so an unset preference reads the same as a stored false.
        downstream.emit(value[AppPreferences.firstTimePreciseLocationRequestedKey] ?: false)
    }
}
