/*
 * Click callback that passes the password state's current text to onSubmit, even when it is blank,
 * then returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState

internal class PasswordFieldClick(
    private val onSubmit: (String) -> Unit,
    private val passwordState: MutableState<String>
) : () -> Any {
    override fun invoke(): Any {
        onSubmit(passwordState.value)
        return Unit
    }
}
