/*
 * Resumes the continuation with a WorkStatus only while it is active; a cancelled or completed one
 * is left alone.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import com.rendaro.wingsforlifeworldrun.domain.worker.pubsub.WorkStatus
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

fun CancellableContinuation<WorkStatus>.resumeString(workStatus: WorkStatus) =
    if (isActive) resume(workStatus) else Unit
