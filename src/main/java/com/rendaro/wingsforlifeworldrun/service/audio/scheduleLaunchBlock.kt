package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * Follows the training period (true outside race day) and schedules the triggers of the audio
 * that belongs to it; each change cancels the scheduling for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun CoroutineScope.scheduleLaunchBlock(audioManager: AudioTriggerPlayer)
{
    // transformLatest cancels the block still running for the previous race time whenever a new
    // value arrives.
    audioManager.raceTimeRepository.isRaceFinished
        .transformLatest(scheduleFlatMapLatest(audioManager))
        .collectLatest { startData ->
            startData?.let { scheduleStartBlock(it, audioManager, this@scheduleLaunchBlock) }
        }
}

internal fun scheduleFlatMapLatest(
    audioManager: AudioTriggerPlayer,
): suspend FlowCollector<AudioStartData?>.(Boolean) -> Unit = { trainingPeriod ->
    emitTrainingPeriod(this, trainingPeriod, audioManager)
}
