/*
 * Keyboard action that moves focus to the previous focusable element via the FocusManager, the
 * counterpart of FocusDoneAction, which moves it forward.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class FocusPreviousAction(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Previous)
    }
}
