package app.repository

import java.io.OutputStream

/**
 * The debug log: writes the app's log lines to a file while a run is recorded.
 */
interface LoggerRepository {
    fun initTimber()
    fun copyToDevice(outputStream: OutputStream)
    suspend fun start(resuming: Boolean)
    fun stop()
}
