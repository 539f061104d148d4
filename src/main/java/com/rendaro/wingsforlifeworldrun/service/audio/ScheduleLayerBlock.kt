/*
 * Only reports a layer change to the logging repository and leaves playback untouched.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer

internal fun scheduleLayerBlock(layer: AudioLayer, audioManager: AudioTriggerPlayer) {
    audioManager.audioLoggingRepository.layerChanged(layer)
}
