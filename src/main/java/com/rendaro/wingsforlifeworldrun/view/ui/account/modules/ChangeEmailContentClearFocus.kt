/*
 * Wraps a FocusManager as a no-argument callback that clears the current focus when invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.ui.focus.FocusManager

internal class ChangeEmailContentClearFocus(
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
