package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Maps each audio script to prep-run start data using the stored training audio pack id. */
class AudioStartCollector<T>(
    private val upstream: FlowCollector<AudioStartData>,
    private val repository: AudioRepositoryImpl
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every script is tagged PrepRun whatever its content.
        val type = RunType.PrepRun
        // Reads the stored id afresh for each script, so later changes apply; an unset id becomes
        // "".
        val id = repository.userPreferences.trainingAudioPackId.first() ?: ""
        upstream.emit(AudioStartData(type,id, value as AudioScript))
    }

}
