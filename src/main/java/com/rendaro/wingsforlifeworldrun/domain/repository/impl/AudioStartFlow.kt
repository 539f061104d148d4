/*
 * Turns each AudioScript from upstream into prep-run AudioStartData by routing every collection
 * through an AudioStartCollector, which reads the training audio pack id afresh for each script.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioStartFlow(
    private val upstream: Flow<AudioScript>,
    private val repository: AudioRepositoryImpl
): Flow<AudioStartData>{
    override suspend fun collect(collector: FlowCollector<AudioStartData>) {
        upstream.collect(AudioStartCollector(collector, repository))
    }

}
