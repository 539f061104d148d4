/*
 * Checks the writer's enabled flag on each call, giving an AudioChunk of 320 when set and 10 when
 * not.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioChunk
import app.recording.TrackWriter

internal class FrameSizeSupplierCopy(
    private val options: TrackWriter
) : () -> AudioChunk {

    override fun invoke() = if (options.isEnabled) AudioChunk(320) else AudioChunk(10)

}
