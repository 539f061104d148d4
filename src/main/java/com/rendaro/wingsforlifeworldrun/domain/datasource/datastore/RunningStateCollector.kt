/*
 * Resolves each Preferences snapshot into a RunningState decoded from the JSON under
 * persistedRunStateKey. It falls back to RunningState.Ready whenever no state is stored, decoding
 * yields null, or decoding throws.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import logging.Logger
import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class RunningStateCollector<T>(
    private val upstream: FlowCollector<RunningState?>,
    private val runningStatePreferences: RunningStatePreferences,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val preferences = (value as Preferences)
        val runEventState: RunningState? =
            preferences[RunningStatePreferences.RunningStatePreferencesKeys.persistedRunStateKey]?.let {
                try {
                    runningStatePreferences.runningStateAdapter.fromJson(it)
                } catch (e: Exception) {
                    Logger.e("Failed to parse run state")
                    runningStatePreferences.clear()
                    RunningState.Ready
                }
            }
        upstream.emit(runEventState ?: RunningState.Ready)
    }
}
