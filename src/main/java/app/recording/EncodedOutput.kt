/*
 * Pairs an encoded buffer's index and info with its codec and its original and recorded timestamps
 * in microseconds.
 */
package app.recording

import android.media.MediaCodec

data class EncodedOutput(
    val codec: Codec,
    val codecIndex: Int,
    val info: MediaCodec.BufferInfo,
    val originalPtsUs: Long,
    val recordedPtsUs: Long
) {
    /**
     * Leaves out codec and recordedPtsUs.
     */
    override fun toString(): String {
        return "EncodedOutput(codecIndex=$codecIndex, info=${formatBufferInfo(info)}, originalPtsUs=$originalPtsUs"
    }
}
