/*
 * Wraps a pooled ByteBuffer so that release clears it and hands this wrapper back to the owner's
 * pool.
 */
package app.recording

import java.nio.ByteBuffer
import com.belrorix.camerakit.support.media.recording.internal.z2

class BufferReleaser(
    val owner: AudioRecorderSource,
    val byteBuffer: ByteBuffer,
) : ResettableBuffer {
    override fun release() {
        val source = owner
        try {
            val buffer = byteBuffer
            // clear resets position to 0 and limit to capacity, so the next user writes from the
            // start.
            buffer.clear()
            source.bufferPool.recycle(this)
        } catch (exception: Exception) {
            val logger = source.logger
            z2.b
            logger.javaClass
        }
    }

    override fun getBuffer(): ByteBuffer = byteBuffer
}
