package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Stateless callback; every call moves focus once down (FocusDirection.Down).
 */
internal class MeetupFocusMove10(private val focusManager: FocusManager) : () -> Unit {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
