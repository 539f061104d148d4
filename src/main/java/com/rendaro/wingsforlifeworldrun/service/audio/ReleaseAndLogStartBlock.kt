/*
 * Resets state for a new audio session by releasing the player and emptying the scheduled list. It
 * then reports the start data, with the layer current at that moment, to the audio logging
 * repository.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioStartData

internal fun releaseAndLogStart(audioManager: AudioTriggerPlayer, startData: AudioStartData) {
    audioManager.releasePlayer()
    audioManager.scheduledTriggers.clear()
    val layer = audioManager.layerState.value
    audioManager.audioLoggingRepository
        .start(
            startData.type,
            startData.id,
            startData.audioScript,
            startData.userAxTriggers,
            layer
        )
}
