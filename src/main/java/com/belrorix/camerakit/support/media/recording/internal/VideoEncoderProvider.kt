/*
 * Supplies a VideoEncoder on each call by casting the LazyProvider's value; a value of another
 * type throws ClassCastException.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.LazyProvider
import app.recording.VideoEncoder

internal class VideoEncoderProvider(private val provider: LazyProvider) : () -> VideoEncoder {
    override fun invoke(): VideoEncoder = provider.get() as VideoEncoder
}
