/*
 * Adapts a preferences flow into a flow of audio pack ids. Each collect subscribes to upstream and
 * hands every Preferences snapshot to DefaultAudioPackIdFlowMapper, which emits into the caller's
 * collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioPackIdsFlow(private val upstream: Flow<Preferences>) : Flow<DefaultAudioPackIds.AudioPackIds> {
    override suspend fun collect(collector: FlowCollector<DefaultAudioPackIds.AudioPackIds>) {
        upstream.collect(DefaultAudioPackIdFlowMapper(collector))
    }
}
