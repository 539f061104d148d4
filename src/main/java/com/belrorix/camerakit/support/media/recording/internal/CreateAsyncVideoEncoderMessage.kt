/*
 * Supplies constant message text naming creation of the async video encoder.
 */
package com.belrorix.camerakit.support.media.recording.internal

object CreateAsyncVideoEncoderMessage : () -> Any {
    override fun invoke(): Any = "create async video encoder"
}
