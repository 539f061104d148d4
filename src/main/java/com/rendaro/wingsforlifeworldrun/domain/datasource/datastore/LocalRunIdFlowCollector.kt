/*
 * Maps each preferences snapshot to the stored local run id and forwards it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LocalRunIdFlowCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing id is emitted as an empty string, not null, so callers see "" when no id is
        // stored.
        downstream.emit(value[RunningStatePreferences.RunningStatePreferencesKeys.localRunIdKey] ?: "")
    }
}
