package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Requests focus for the PIN field after a short delay.
 */
internal suspend fun focusPinFieldAfterDelay(
    focusRequester: FocusRequester
) {
    // If the coroutine is cancelled during this wait, focus is never requested.
    delay(50)
    focusRequester.requestFocus()
}
