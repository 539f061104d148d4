/*
 * Click callback that passes the email state's current text to onSubmit without a blank check,
 * then returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState

internal class EmailFieldClick(
    private val onSubmit: (String) -> Unit,
    private val emailState: MutableState<String>
) : () -> Any {
    override fun invoke(): Any {
        onSubmit(emailState.value)
        return Unit
    }
}
