/*
 * Derives a flow of the second-audio-layer flag from a preferences flow: each collect starts its
 * own upstream collection and maps every snapshot through a new SecondAudioLayerEnabledCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondAudioLayerEnabledFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            SecondAudioLayerEnabledCollector(
                collector = collector
            )
        )
    }
}
