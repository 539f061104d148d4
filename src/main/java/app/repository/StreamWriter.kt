package app.repository

import java.io.OutputStream

interface StreamWriter {
    /**
     * The OutputStream is passed in by the caller. This interface gives no rule for closing it.
     */
    fun attachOutput(outputStream: OutputStream)
    /**
     * Only startStream suspends. flush and stop can be called outside a coroutine.
     */
    suspend fun startStream(isAudioOnly: Boolean)
    fun flush()
    fun stop()
}
