/*
 * On each invocation, calls the focus manager's a method with the argument 6.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.ui.focus.FocusManager

internal class ChangePasswordFocusAction6(
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        focusManager.a(6)
    }
}
