/*
 * Returns whatever the writer's muxerProvider yields on each call, so reuse or creation follows
 * that provider.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.CodecHandle
import app.recording.TrackWriter

internal class CodecSupplier(
    private val holder: TrackWriter
) : () -> CodecHandle {
    override fun invoke(): CodecHandle = holder.muxerProvider.get()
}
