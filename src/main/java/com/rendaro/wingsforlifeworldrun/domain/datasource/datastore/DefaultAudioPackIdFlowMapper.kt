package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads GlobalConfig, not Preferences, and forwards only the preprun pack ids; any other upstream
 * type fails the cast.
 */
internal class DefaultAudioPackIdFlowMapper<T>(
    private val upstream: FlowCollector<DefaultAudioPackIds.AudioPackIds>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        val typedValue = value as GlobalConfig
        val preRunDefaultPackId = typedValue.defaultAudioPackIds.preprun

        upstream.emit(preRunDefaultPackId)
    }
}
