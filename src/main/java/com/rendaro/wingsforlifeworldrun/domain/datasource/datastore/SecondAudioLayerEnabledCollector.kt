/*
 * Turns each preferences snapshot into the second-audio-layer flag and forwards it to the wrapped
 * collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SecondAudioLayerEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key counts as enabled.
        collector.emit(value[UserPreferences.Keys.secondAudioLayerEnabledKey] ?: true)
    }
}
