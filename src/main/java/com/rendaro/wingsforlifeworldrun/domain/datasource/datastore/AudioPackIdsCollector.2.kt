package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector

internal class AudioPackIdsCollector<T>(
    private val collector: FlowCollector<DefaultAudioPackIds.AudioPackIds?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null config or missing defaults emits null instead of being skipped.
        collector.emit((value as GlobalConfig?)?.defaultAudioPackIds?.audioPackIds)
    }
}
