/*
 * Picks the audio data for training or race day and forwards each emitted value to the given
 * collector. isRaceDay is set to the opposite of trainingPeriod before collecting starts.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import logging.Logger

internal suspend fun emitTrainingPeriod(
    collector: FlowCollector<AudioStartData?>,
    trainingPeriod: Boolean,
    audioManager: AudioTriggerPlayer
) {
    Logger.log("AudioManager trainingPeriod is $trainingPeriod")
    audioManager.isRaceDay = !trainingPeriod
    val triggerFlow = audioManager.audioRepository.getAudioData(trainingPeriod)
    // emitAll suspends until the repository flow completes.
    collector.emitAll(triggerFlow)
}
