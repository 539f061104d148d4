/*
 * Exposes the enabled audio layer as a cold flow: each collect subscribes to the preferences
 * upstream and sends every snapshot through a new EnabledAudioLayerCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledAudioLayerFlow(
    private val upstream: Flow<Preferences>
) : Flow<AudioLayer> {
    override suspend fun collect(collector: FlowCollector<AudioLayer>) {
        upstream.collect(
            EnabledAudioLayerCollector(collector)
        )
    }
}
