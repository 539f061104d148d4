/*
 * Builds a one-line description of a codec output buffer from its BufferInfo flags, size and
 * presentation time, followed by a timestamp read from the encoder. The text is built only when
 * the function is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaCodec
import app.recording.BaseEncoder

internal class SpecialFlagsMessage(
        private val bufferInfo: MediaCodec.BufferInfo,
        private val encodedFrame: BaseEncoder
) : () -> String {
    override fun invoke(): String {
        val bi = encodedFrame

        val sb = StringBuilder()
        sb.append("Special flags onOutputBufferAvailable.")
        sb.append(" flags:")
        sb.append(bufferInfo.flags)
        sb.append(" size:")
        sb.append(bufferInfo.size)
        sb.append(" pts:")
        sb.append(bufferInfo.presentationTimeUs)
        sb.append("us")
        sb.append(" firstFrameTimestampUs:")
        // This reads lastTimestampUs. For example, flags 4, size 0, pts 1000 and a timestamp of
        // 500 end in "pts:1000us firstFrameTimestampUs:500", with no unit after the last number.
        sb.append(bi.lastTimestampUs)
        return sb.toString()
    }
}
