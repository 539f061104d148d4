package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class TrainingAudioPackIdFlowMapper<T>(
    private val upstream: FlowCollector<String?>,
): FlowCollector<T> {

    /**
     * Passes the stored pack id straight through; an absent key is emitted as null.
     */
    override suspend fun emit(value: T) {
        val typedValue = value as Preferences
        val localValue = typedValue[UserPreferences.Keys.trainingAudioPackIdKey]

        upstream.emit(localValue)
    }
}
