/*
 * Turns a flow of GlobalConfig values into a flow of race-day audio pack IDs by forwarding each
 * config's raceday IDs to the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import com.rendaro.wingsforlifeworldrun.model.config.DefaultAudioPackIds
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import kotlinx.coroutines.flow.FlowCollector

class AudioPackIdCollector<T>(
    private val downstream: FlowCollector<DefaultAudioPackIds.AudioPackIds>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as GlobalConfig).let {
            val audioPackIdsFromConfig = it.defaultAudioPackIds.raceday

            downstream.emit(audioPackIdsFromConfig)
        }
    }
}
