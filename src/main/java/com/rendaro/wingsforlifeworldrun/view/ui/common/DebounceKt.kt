package com.rendaro.wingsforlifeworldrun.view.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CoroutineScope.debouncedAction(
    waitMs: Long = 500L
): (() -> Unit) -> Unit {
    var debounceJob: Job? = null
    // Each call cancels the pending job, so only the last action within waitMs runs. With waitMs
    // 500 and calls at 0, 300 and 600 ms, one action runs at 1100 ms. Each debouncedAction call
    // has its own job.
    return { action ->
        debounceJob?.cancel()
        debounceJob = launch {
            delay(waitMs)
            action()
        }
    }
}

/** [debouncedAction] for callers that hand the scope in. */
@JvmName("debouncedActionIn")
fun debouncedAction(scope: CoroutineScope, waitMs: Long = 500L): (() -> Unit) -> Unit = scope.debouncedAction(waitMs)

/** [debouncedAction] under the name some screens use. */
fun CoroutineScope.debounce(waitMs: Long = 500L): (() -> Unit) -> Unit = debouncedAction(waitMs)
