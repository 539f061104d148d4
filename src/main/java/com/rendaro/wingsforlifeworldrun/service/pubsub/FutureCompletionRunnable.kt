/*
 * Completes a suspended coroutine with the outcome of a ListenableFuture once it is registered as
 * that future's listener. Success resumes the continuation with the value, cancellation cancels
 * it, and any other failure resumes it with the unwrapped cause.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** A simple [Runnable] that completes a coroutine when a future is complete. */
class FutureCompletionRunnable<T>(
    private val continuation: CancellableContinuation<T>,
    private val future: ListenableFuture<T>
) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (throwable: Throwable) {
            // An ExecutionException is unwrapped to the exception the future failed with; a
            // cancellation with no cause is passed on as the exception itself.
            val cause = throwable.cause ?: throwable
            if (throwable is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWithException(cause)
            }
        }
    }
}
