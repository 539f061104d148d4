/*
 * Suspends for 150 milliseconds, then calls j on the given list state.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import f0.c0_2
import kotlinx.coroutines.delay

internal suspend fun scrollAfterDelayCoroutine(listState: c0_2) {
    delay(150L)
    listState.j()
}
