/*
 * Text-change callback that stores the new text in the password state before calling onDone, so
 * onDone can read the updated value.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.MutableState

internal class PasswordTextChangeHandler(
    private val onDone: () -> Unit,
    private val passwordState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        passwordState.value = text
        onDone()
    }
}
