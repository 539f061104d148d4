/*
 * Focus callback that moves focus from the first password field down to the next focusable
 * element.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class ChangePasswordFocusClear1(
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
