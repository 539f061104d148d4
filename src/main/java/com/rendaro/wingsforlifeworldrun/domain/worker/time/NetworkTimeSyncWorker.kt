/*
 * Runs a one-off WorkManager job that fetches network time over SNTP and stores the resulting
 * offset. doWork starts a dedicated HandlerThread and launches SntpClient.initialize on a
 * dispatcher backed by that thread's looper. It then suspends until NetworkTimeListener resumes it
 * with success or retry. The thread is shut down however the coroutine ends.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.time

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.media3.exoplayer.util.SntpClient
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Data
import androidx.work.WorkRequest
import com.rendaro.wingsforlifeworldrun.domain.util.AsyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import app.repository.NetworkTimeRepository

class NetworkTimeSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    val networkTimeRepository: NetworkTimeRepository,
) : AsyncWorker(context, workerParams) {

    companion object {

        /**
         * The unique name with REPLACE makes a new call replace any pending or running sync
         * instead of queueing a second one. The job waits for the connected constraints and
         * retries with exponential backoff starting at WorkRequest.MIN_BACKOFF_MILLIS.
         */
        fun schedule(workManager: WorkManager) {
            Logger.debug("Scheduling network time sync")
            workManager.enqueueUniqueWork(
                "NETWORK_TIME_SYNC_WORK",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(NetworkTimeSyncWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setConstraints(AsyncWorker.connectedConstraints)
                    .build()
            )
        }

    }

    override suspend fun doWork(): ListenableWorker.Result {
        val handlerThread = HandlerThread("NetworkTimeSyncWorker").apply {
            this.start()
        }
        return try {
            suspendCancellableCoroutine { continuation ->
                Logger.debug("Start network time sync work")
                // This is Kotlin's run scope function on the thread object, not Thread.run(), so
                // the current thread only builds the handler and launches.
                handlerThread.run {
                    val looper = this.looper
                    val handler = Handler(looper)
                    // Start the SNTP request from the dedicated handler thread
                    CoroutineScope(handler.asCoroutineDispatcher()).launch {
                        SntpClient.initialize(null, NetworkTimeListener(this@NetworkTimeSyncWorker, continuation))
                    }
                }
            }
        } finally {
            // quitSafely sits in finally, so the thread stops after success, retry or
            // cancellation, once messages already due have been handled.
            handlerThread.quitSafely()
        }
    }

    /**
     * No cleanup is needed once the work finishes.
     */
    override fun onWorkFinished(result: Data?) = Unit
}
