/*
 * Wraps a downstream collector so that a global config flow can feed it each config's default
 * audio pack ids.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds.AudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector

internal class AudioPackIdsCollector(
    private val collector: FlowCollector<AudioPackIds?>,
) : FlowCollector<GlobalConfig?> {
    override suspend fun emit(value: GlobalConfig?) {
        // A null config or missing defaults emits null.
        collector.emit(value?.defaultAudioPackIds?.audioPackIds)
    }
}
