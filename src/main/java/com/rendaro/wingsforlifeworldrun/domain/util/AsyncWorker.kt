package com.rendaro.wingsforlifeworldrun.domain.util

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

/**
 * A Worker that runs work with coroutines rather than on a Thread
 */
abstract class AsyncWorker(
    context: Context, workerParams: WorkerParameters
) : ListenableWorker(context, workerParams) {

    /**
     * A CoroutineScope keyed to this Worker, which will live as long as the Worker is alive
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Runs inside the worker's scope, so any exception it throws is reported to WorkManager as
     * Result.failure().
     */
    abstract suspend fun doWork(): ListenableWorker.Result

    abstract fun onWorkFinished(result: Data?)

    final override fun onStopped() {
        super.onStopped()
        // Cancel all jobs keyed to that scope, in this case, work being done
        scope.cancel()
        // Stopping reports no output to onWorkFinished, just like a failed run.
        onWorkFinished(null)
    }

    final override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            scope.launch {
                try {
                    // doWork might throw an exception as well, so it needs to be in scope
                    val result = doWork()
                    // Alert completer it is done
                    completer.set(result)
                    // The future is completed before onWorkFinished runs, so WorkManager gets the
                    // result even if that callback is slow.
                    onWorkFinished(result.outputData)
                } catch (e: CancellationException) {
                    throw e
                } catch (e1: Exception) {
                    Logger.log("Exception running AsyncWorker $e1")
                    completer.set(ListenableWorker.Result.failure())
                    onWorkFinished(null)
                }
            }
        }
    }

    /**
     * Shared constraints for work that must wait for any network connection.
     */
    companion object {
        val connectedConstraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
