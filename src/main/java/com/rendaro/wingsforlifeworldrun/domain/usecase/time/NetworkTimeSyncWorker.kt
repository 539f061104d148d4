/*
 * Runs a WorkManager job that fetches network time through the ExoPlayer SntpClient and stores the
 * resulting offset from boot time in LocalSettingsDataStore. scheduleWork enqueues the job as
 * unique work that replaces any pending copy, with exponential backoff. doWork stays suspended
 * until one of the two SntpClient callbacks resumes its continuation. SntpClient.initialize is
 * started from a coroutine on a HandlerThread that each run creates, and both callbacks quit that
 * thread before resuming.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.time

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.util.SntpClient
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.LocalSettingsDataStore
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class NetworkTimeSyncWorker(
    private val context: Context,
    params: WorkerParameters,
    private val localSettingsDataStore: LocalSettingsDataStore
) : AsyncWorker(context, params) {

    override fun onStopped(value: androidx.work.d) {}

    override suspend fun doWork(): Result {
        Timber.a("Start network time sync work")
        // start new background thread and new looper
        return suspendCancellableCoroutine { cancellableContinuation ->
            val thread = HandlerThread(this::class.java.simpleName)
            thread.start()
            val handler = Handler(thread.looper)
            // Wrapping the looper's Handler as a dispatcher makes the launch below run on this
            // run's own thread rather than on the worker's thread.
            val coroutineScope = handler.asCoroutineDispatcher().let {
                CoroutineScope(it)
            }
            coroutineScope.launch {
                // The callbacks below are the only places that resume the continuation, so doWork
                // returns only after one of them fires.
                SntpClient.initialize(
                    null,
                    object : SntpClient.InitializationCallback {
                        override fun onInitialized() {
                            // The offset write runs as a separate coroutine in workerScope, and
                            // this callback resumes without waiting for it to finish.
                            workerScope.launch {
                                val bootTimeOffsetToNetworkTime = SntpClient.h()
                                Timber.a("Network offset from boot time $bootTimeOffsetToNetworkTime")
                                localSettingsDataStore.setOffsetFromBootTimeMs(bootTimeOffsetToNetworkTime)
                            }
                            // Each run creates its own HandlerThread, so quitting it here ends
                            // that run's thread once its queued work drains.
                            thread.quitSafely()
                            cancellableContinuation.resume(Result.d())
                        }

                        // The failure path also quits the thread, but it resumes with Result.c()
                        // instead of the Result.d() used on success.
                        override fun onInitializationFailed(error: IOException) {
                            Timber.m("Failed to get network time: $error")
                            thread.quitSafely()
                            cancellableContinuation.resume(Result.c())
                        }
                    }
                )
            }
        }
    }

    companion object {
        fun scheduleWork(workManager: WorkManager) {
            Timber.a("Scheduling network time sync")
            // With REPLACE, scheduling again while a request is pending cancels that request and
            // enqueues this one under the same name. The exponential backoff starts at 10_000 ms,
            // so retries wait about 10 s, then 20 s, then 40 s.
            workManager.enqueueUniqueWork(
                NETWORK_TIME_SYNC_WORK,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(NetworkTimeSyncWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000, TimeUnit.MILLISECONDS)
                    .f(AsyncWorker.sharedRequestOption())
                    .build()
            )
        }

        private const val NETWORK_TIME_SYNC_WORK = "NETWORK_TIME_SYNC_WORK"
    }
}
