/*
 * Receives the result of the SNTP initialization started by NetworkTimeSyncWorker. On success it
 * stores the elapsed realtime offset through the worker's repository and resumes the worker with
 * success. On failure it resumes with retry.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.time

import androidx.media3.common.C
import androidx.media3.exoplayer.util.SntpClient
import androidx.work.ListenableWorker
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import logging.Logger

class NetworkTimeListener(
    private val worker: NetworkTimeSyncWorker,
    private val continuation: CancellableContinuation<ListenableWorker.Result>
) : SntpClient.InitializationCallback {

    override fun onInitialized() {
        // The repository write is launched in the worker's scope instead of running inline on the
        // callback's thread.
        worker.scope.launch {
            // Elapsed realtime offset from SNTP, or TIME_UNSET while it is not initialized
            val time =
                if (SntpClient.isInitialized()) SntpClient.getElapsedRealtimeOffsetMs() else C.TIME_UNSET

            Logger.debug("Network boot timestamp $time Ms")
            worker.networkTimeRepository.setOffsetMillis(time)
        }
        continuation.resume(ListenableWorker.Result.success())
    }

    override fun onInitializationFailed(error: IOException) {
        Logger.warn("Failed to get network time: $error")
        // Retry hands the work back to WorkManager, which reruns it after the exponential backoff
        // set in schedule().
        continuation.resume(ListenableWorker.Result.retry())
    }

}
