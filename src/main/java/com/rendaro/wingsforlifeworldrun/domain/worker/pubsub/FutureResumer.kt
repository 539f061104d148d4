/*
 * Hands a Guava ListenableFuture's outcome to a suspended coroutine as a value, an exception or a
 * cancellation. run() should execute once the future is done, because get() blocks until then.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureResumer<T>(
    private val continuation: CancellableContinuation<T>,
    private val future: ListenableFuture<T>
) : Runnable {

    override fun run() {
        try {
            val result = future.get()
            continuation.resume(result)
        } catch (error: Throwable) {
            // get() wraps failures in an ExecutionException, so the cause is unwrapped; an
            // exception without a cause is passed on unchanged.
            val actualError = error.cause ?: error
            if (error is CancellationException) {
                continuation.cancel(actualError)
            } else {
                continuation.resumeWithException(actualError)
            }
        }
    }
}
