/*
 * Captures the device log into device.log in the cache directory and passes it on. initTimber
 * follows the SaveLog setting and replants the debug tree on each change. start ends earlier work,
 * deletes the old file unless resuming, and launches logcat into that file when SaveLog is on.
 * stop ends the work and queues an upload. copyToDevice streams the file to a caller's stream. The
 * three fields hold the running process and jobs so that stopProcesses can end them.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.domain.worker.log.LogUploadWorker
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.repository.LocalRunRepository
import app.repository.LoggerRepository

class LoggerRepositoryImpl(
    private val context: Context,
    private val appScope: ScopeHolder,
    private val workManager: WorkManager,
    private val runningStatePreferences: RunningStatePreferences,
    private val localRunRepository: LocalRunRepository,
    private val debugHelperPreferences: DebugHelperPreferences,
) : LoggerRepository {
    @Volatile
    private var logcatProcess: Process? = null
    private var copyJob: Job? = null
    private var loggingJob: Job? = null

    override fun initTimber() {
        // The collection runs as long as the scope lives, so each change of the SaveLog setting
        // re-runs setupTimber.
        appScope.scope.launch {
            debugHelperPreferences
                .observeBooleanSetting(BooleanSettingType.SaveLog)
                .collect { enabled -> setupTimber(enabled) }
        }
    }

    /** Uproots all planted trees and plants the prefixed debug tree when [enabled]. */
    private fun setupTimber(enabled: Boolean) {
        // uprootAll removes every planted tree, so with the setting off Timber logs nowhere.
        Timber.uprootAll()
        if (enabled) {
            Timber.plant(PrefixedDebugTree())
        }
    }

    override fun copyToDevice(outputStream: OutputStream) {
        // Cancels an earlier copy first so two copies never write concurrently.
        copyJob?.cancel()
        copyJob =
            appScope.scope
                .launch(SupervisorJob()) {
                    // use closes the writer, and with it the caller's outputStream, when the block
                    // ends.
                    outputStream.bufferedWriter().use { writer ->
                        try {
                            val logFile = File(context.cacheDir, "device.log")
                            if (logFile.exists()) {
                                logFile
                                    .bufferedReader()
                                    .useLines { lines -> lines.forEach { writer.appendLine(it) } }
                            }
                        } catch (e: IOException) {
                            // If the copy was cancelled, ensureActive throws here, so no error is
                            // logged for it.
                            ensureActive()
                            Timber.e("Failed to read crash logs: ${e.message}")
                        }
                    }
                }
    }

    private fun stopProcesses() {
        loggingJob?.cancel()
        copyJob?.cancel()
        logcatProcess?.destroy()
    }

    override suspend fun start(resuming: Boolean) {
        // Stopping first means an earlier logcat process is told to end before its file is deleted
        // or reused.
        stopProcesses()
        try {
            Timber.d("Try removing log file resuming ? $resuming")
            val logFile = File(context.cacheDir, "device.log")
            if (!resuming && logFile.exists()) {
                Timber.d("removing log file")
                logFile.delete()
            }
        } catch (e: Exception) {
            Timber.e("exception while removing log file $e")
        }
        // The setting is read once here and not followed, so a later change takes effect only at
        // the next start.
        if (debugHelperPreferences
                .observeBooleanSetting(BooleanSettingType.SaveLog)
                .firstOrNull() == true
        ) {
            loggingJob =
                appScope.scope
                    .launch(SupervisorJob()) {
                        try {
                            Timber.d("Start collecting log")
                            // The logcat process outlives this job and ends only through stopProcesses.
                            val process = Runtime.getRuntime().exec("logcat -f ${File(context.cacheDir, "device.log")}")
                            logcatProcess = process
                            // stopProcesses may have cancelled this job and read the field before
                            // this process was stored, so the new process is destroyed here
                            // instead of being left running.
                            if (!isActive) process.destroy()
                        } catch (e: Exception) {
                            Timber.e("log collecting job exception $e")
                            logcatProcess?.destroy()
                        }
                    }
        }
    }

    override fun stop() {
        appScope.scope
            .launch(SupervisorJob()) {
                // logcat is told to stop before the upload is considered, so the upload is queued
                // only after logging has been halted.
                stopProcesses()
                // The run's device log goes up to the coordinator's log URL once the run is over.
                val localRunId = localRunRepository.getCurrentLocalRunId()
                if (localRunId != null && File(context.cacheDir, "device.log").exists()) {
                    LogUploadWorker.enqueue(workManager, localRunRepository.isCurrentRunTraining(), localRunId, false)
                }
            }
    }
}
