/*
 * Bridges a Play Services location Task into a suspended coroutine by resuming it with the task's
 * outcome.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class LocationTaskCompleteListener(val continuation: CancellableContinuation<Location?>) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location?>) {
        // The short-circuit keeps task.result from being read on a failed or cancelled task.
        val result = if (task.isSuccessful && task.result != null) {
            task.result
        } else null
        // Failure, cancellation and a missing location all resume with null rather than an
        // exception.
        continuation.resume(result)
    }
}
