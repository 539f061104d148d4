/*
 * Maps each Preferences snapshot to the second audio layer flag and forwards it, treating an
 * absent key as true.
 */
package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecondAudioLayerEnabledCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = downstream.emit(
        value[UserPreferences.PreferenceKeys.secondAudioLayerEnabled] ?: true
    )
}
