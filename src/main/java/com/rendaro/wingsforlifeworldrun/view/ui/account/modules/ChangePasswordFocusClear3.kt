/*
 * Focus callback that moves focus from the third password field down to whatever focusable element
 * lies below.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class ChangePasswordFocusClear3(
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
