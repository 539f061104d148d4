/*
 * On each call, builds a text that describes a skipped codec frame from the buffer's flags, its
 * size and its presentation time in microseconds, together with the encoder's retry count.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaCodec

import app.recording.BaseEncoder

class SkipFrameLogMessage(
    private val bufferInfo: MediaCodec.BufferInfo,
    private val encoder: BaseEncoder
) : () -> String {
    override fun invoke() =
        "Skip the frame, flags:" + bufferInfo.flags + " size:" + bufferInfo.size + " pts:" + bufferInfo.presentationTimeUs + "us, skip frame count: " + encoder.retryCount

}
