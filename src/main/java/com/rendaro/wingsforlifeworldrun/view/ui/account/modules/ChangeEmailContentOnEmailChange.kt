/*
 * Text-change callback for the email field: stores the new text in emailState first, then reports
 * it to onEmailChange.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class ChangeEmailContentOnEmailChange(
    private val onEmailChange: (String) -> Unit,
    private val emailState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        emailState.value = it
        // Reading emailState.value right after the write passes on the same string that was just
        // stored.
        onEmailChange(emailState.value)
    }
}
