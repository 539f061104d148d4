package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Toggles the cursor character of an active PIN digit after a short delay.
 */
internal suspend fun blinkPinCursor(
    isActive: Boolean,
    state: MutableState<String>
) {
    // Inactive digits return at once and leave the cursor state unchanged.
    if (isActive) {
        delay(350)
        // This flips between "|" and empty once per call, so the caller must repeat it to blink.
        state.value = if (state.value.isEmpty()) "|" else ""
    }
}
