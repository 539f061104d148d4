/*
 * Records a layer change as an AudioEvent of type layersChanged. Its audioLayers field lists every
 * layer number from zero up to the given layer's number.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.AudioLayer
import com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent

internal class LayerChangedAction(
    private val owner: AudioLoggingRepositoryImpl,
    private val layer: AudioLayer
) {
    suspend operator fun invoke(timestamp: String) {
        val session = owner.localRunRepository.createSession()
        // Include all layers from 0 to current layer
        val layers = (0..layer.number).toList()
        owner.audioEventDao.insert(
            AudioEvent(
                type = "layersChanged",
                session = session,
                timestamp = timestamp,
                audioLayers = layers
            )
        )
    }
}
