/*
 * Builds a log message reporting the frame count used to warm up the video encoder.
 */
package com.belrorix.camerakit.support.media.recording.internal

class WarmUpVideoEncoderMessage(private val frameCount: Int) : () -> String {
    override fun invoke(): String = "Warm up video encoder with frame count: $frameCount"
}
