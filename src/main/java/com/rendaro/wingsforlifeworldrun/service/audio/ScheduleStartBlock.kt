/*
 * Starts an audio session by clearing triggers, replacing the fan-cheering job and resetting the
 * player on the main dispatcher. It then marks audio as on and schedules the script and user
 * triggers together.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData
import app.audio.AudioOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun scheduleStartBlock(
    startData: AudioStartData,
    audioManager: AudioTriggerPlayer,
    scope: CoroutineScope
) {
    audioManager.clearTriggers()
    // The old job is cancelled first, so two polling loops never run side by side.
    audioManager.playbackJob?.cancel()
    audioManager.playbackJob = scope.launch {
        scheduleFanCheeringBlock(audioManager)
    }
    withContext(Dispatchers.Main) {
        releaseAndLogStart(audioManager, startData)
    }
    audioManager.audioRepository.setAudioDownloadStatus(AudioOn)
    // Script triggers come before user triggers. A null source or null trigger list adds nothing.
    val allTriggers = buildList {
        startData.audioScript?.triggers?.let { addAll(it) }
        startData.userAxTriggers?.triggers?.let { addAll(it) }
    }
    // coroutineScope makes this call wait until every child launched by scheduleInternalTriggers
    // finishes.
    coroutineScope {
        scheduleInternalTriggers(this, allTriggers, audioManager)
    }
}
