package com.rendaro.wingsforlifeworldrun.domain.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the value unless it was already resumed or cancelled, so a
 * callback that fires more than once does not throw.
 */
fun <T> resumeIfActive(value: T, continuation: CancellableContinuation<T>) {
    if (continuation.isActive) continuation.resume(value)
}
