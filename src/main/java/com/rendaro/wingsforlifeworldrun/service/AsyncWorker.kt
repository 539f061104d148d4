/*
 * Lets subclasses write a suspending doWork while WorkManager still receives the future that
 * ListenableWorker requires. startWork launches doWork in a private Default-dispatcher scope and
 * completes the future with its result, or with failure if it throws. onWorkResult then gets the
 * output data, or null after an exception or when onStopped cancels the scope.
 */
package com.rendaro.wingsforlifeworldrun.service

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger

abstract class AsyncWorker(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams) {

    /**
     * SupervisorJob stops one failed child from cancelling the whole scope.
     */
    private val workerScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    abstract suspend fun doWork(): Result

    abstract fun onWorkResult(outputData: Data?)

    override fun onStopped() {
        // Cancellation interrupts doWork at its next suspension point, so the rethrow below skips
        // both the failure result and a second onWorkResult.
        workerScope.cancel()
        onWorkResult(null)
    }

    override fun startWork(): ListenableFuture<Result> {
        // getFuture itself fails the future if attaching the completer throws
        return CallbackToFutureAdapter.getFuture { completer ->
            launchWork(this@AsyncWorker, completer)
        }
    }

    private fun launchWork(
        listener: AsyncWorker,
        completer: CallbackToFutureAdapter.Completer<Result>
    ) = workerScope.launch {
        try {
            listener.doWork().let {
                completer.set(it)
                listener.onWorkResult(it.outputData)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.error("Exception running AsyncWorker $ex")
            completer.set(Result.failure())
            listener.onWorkResult(null)
        }
    }
}
