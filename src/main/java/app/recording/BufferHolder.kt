/*
 * Wraps a ByteBuffer; clear2 resets its position and limit so it can be refilled.
 */
package app.recording

import java.nio.Buffer
import java.nio.ByteBuffer

internal class BufferHolder(private val buffer: ByteBuffer) : ResettableBuffer {

    override fun getBuffer(): ByteBuffer {
        return buffer
    }

    override fun clear2() {
        (buffer as Buffer).clear()
    }
}
