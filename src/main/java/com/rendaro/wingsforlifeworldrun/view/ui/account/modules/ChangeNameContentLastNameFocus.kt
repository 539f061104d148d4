/*
 * Focus callback for the last-name field that asks the FocusManager to move focus down to the next
 * focusable element.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class ChangeNameContentLastNameFocus(
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
