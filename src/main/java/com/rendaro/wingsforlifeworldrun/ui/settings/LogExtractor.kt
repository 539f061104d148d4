/*
 * Captures the device log into a file in the app's files directory while the save-log preference
 * is on, and later streams that file into an output stream the caller supplies. start and
 * copyToDevice each call stop first, so capture and copy never overlap.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import android.content.Context
import com.rendaro.wingsforlifeworldrun.data.shared.DebugHelperPreferences
import e8.e_2
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ll.a_2
import nk.i0

private const val LogFileName = "device.log"

class LogExtractor(
    private val debugHelperPreferences: DebugHelperPreferences,
    val context: Context
) {
    /**
     * Volatile because it is written inside the launched coroutine and read by stop, which can run
     * on another thread.
     */
    @Volatile
    internal var captureProcess: Process? = null
    private var captureJob: Job? = null
    private var copyJob: Job? = null

    /**
     * When resuming, the old file is kept; failures are logged, never thrown.
     */
    private fun tryRemoveLogFile(resuming: Boolean) {
        try {
            a_2.g("Try removing log file resuming ? " + resuming)
            val logFile = File(context.filesDir, LogFileName)
            if (!resuming && logFile.exists()) {
                a_2.g("removing log file")
                logFile.delete()
            }
        } catch (e: Exception) {
            a_2.g("exception while removing log file " + e)
        }
    }

    suspend fun start(scope: CoroutineScope, resuming: Boolean) {
        stop()
        tryRemoveLogFile(resuming)
        // Suspends only to read the first preference value; if it is not true, nothing restarts.
        if (debugHelperPreferences.saveLogEnabled.first() == true) {
            captureJob = scope.launch(i0.c + e_2.b()) {
                try {
                    a_2.g("Start collecting log")
                    val logFile = File(context.filesDir, LogFileName)
                    val process = Runtime.getRuntime().exec("logcat -f $logFile")
                    captureProcess = process
                    // If stop cancelled the job while exec ran, the new process is destroyed at
                    // once.
                    if (!isActive) process.destroy()
                } catch (e: Exception) {
                    a_2.g("log collecting job exception " + e)
                    captureProcess?.destroy()
                }
            }
        }
    }

    fun stop() {
        a_2.g("stop collecting logs")
        captureJob?.cancel()
        copyJob?.cancel()
        captureProcess?.destroy()
    }

    fun copyToDevice(scope: CoroutineScope, outputStream: OutputStream) {
        stop()
        copyJob = scope.launch(i0.c + e_2.b()) {
            try {
                a_2.g("Start copying logs")
                val logFile = File(context.filesDir, LogFileName)
                val inputStream: InputStream = FileInputStream(logFile)
                inputStream.use {
                    outputStream.use {
                        val buf = ByteArray(8192)
                        var len: Int
                        // Copies in 8 KiB chunks until read returns -1; a missing file throws,
                        // which is caught and logged.
                        while (inputStream.read(buf).also { len = it } >= 0) {
                            outputStream.write(buf, 0, len)
                        }
                    }
                }
            } catch (e: Exception) {
                a_2.b("Failed to copy log with exception " + e)
            } finally {
                // Runs whether or not the copy succeeded.
                outputStream.flush()
                outputStream.close()
                a_2.g("Clean out log copy job")
            }
        }
    }
}
