/*
 * Submit action that forwards the email text to onSubmit and then clears focus, but only when the
 * text is not blank.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class EmailSubmitClick(
    private val onSubmit: (String) -> Unit,
    private val focusManager: FocusManager,
    private val emailState: MutableState<String>
) : () -> Any {

    override fun invoke(): Any {
        // Whitespace-only text such as "  " counts as blank, so nothing is submitted and focus is
        // left as it was.
        if (!emailState.value.isBlank()) {
            onSubmit(emailState.value)
            focusManager.clearFocus()
        }
        return Unit
    }
}
