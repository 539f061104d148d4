/*
 * Submit action that forwards the password text to onSubmit and then clears focus, but only when
 * the text is not blank.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class PasswordSubmitClick(
    private val onSubmit: (String) -> Unit,
    private val focusManager: FocusManager,
    private val passwordState: MutableState<String>
) : () -> Any {
    override fun invoke(): Any {
        // Whitespace-only input such as "   " is treated as blank, so onSubmit is skipped and
        // focus stays where it is.
        if (!passwordState.value.isBlank()) {
            onSubmit(passwordState.value)
            focusManager.clearFocus()
        }
        return Unit
    }
}
