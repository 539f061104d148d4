/*
 * Requests focus on the given FocusRequester after a suspending 50 ms delay.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(50)
    focusRequester.requestFocus()
}
