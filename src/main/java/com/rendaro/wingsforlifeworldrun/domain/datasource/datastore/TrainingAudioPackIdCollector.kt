/*
 * Maps each Preferences value from upstream to the stored training audio pack id and forwards it,
 * or null when the key is unset.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingAudioPackIdCollector<T>(
    private val collector: FlowCollector<String?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not Preferences throws ClassCastException here.
        val preferences = value as Preferences
        collector.emit(preferences[UserPreferences.Keys.trainingAudioPackIdKey])
    }
}
