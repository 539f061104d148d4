/*
 * Exposes the race-day audio pack IDs of a GlobalConfig flow. Each collect call subscribes to the
 * upstream again and wraps the caller's collector in an AudioPackIdCollector, which does the
 * mapping.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioPackIdFlow(
    private val upstream: Flow<GlobalConfig>
) : Flow<DefaultAudioPackIds.AudioPackIds> {

    override suspend fun collect(collector: FlowCollector<DefaultAudioPackIds.AudioPackIds>) {
        upstream.collect(AudioPackIdCollector(collector))
    }
}
