/*
 * Returns a new AudioChunk on every call, sized 320 when the writer config is enabled and 10
 * otherwise.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioChunk
import app.recording.TrackWriter

internal class BufferSizeFactory(
    private val config: TrackWriter
) : Function0<AudioChunk> {
    override fun invoke(): AudioChunk =
        if (config.isEnabled) AudioChunk(320) else AudioChunk(10)
}
