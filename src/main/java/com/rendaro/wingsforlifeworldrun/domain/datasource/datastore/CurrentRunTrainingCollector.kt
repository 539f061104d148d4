/*
 * Turns each Preferences snapshot into the stored training-run flag and passes it on to the
 * wrapped collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentRunTrainingCollector<T>(
    private val upstream: FlowCollector<Boolean>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // A missing key counts as a training run.
        val isTraining = preferences[RunningStatePreferences.RunningStatePreferencesKeys.isPrepRunKey] ?: true
        upstream.emit(isTraining)
    }
}
