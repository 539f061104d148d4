/*
 * Yields an AudioChunk of 320 when the writer is enabled and of 10 otherwise, checked on every
 * call.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioChunk
import app.recording.TrackWriter

internal class FrameSizeSupplier(
    private val options: TrackWriter
) : () -> AudioChunk {

    override fun invoke() = if (options.isEnabled) AudioChunk(320) else AudioChunk(10)

}
