/*
 * Handles password edits: sets or clears a warning message held in passwordState, then always
 * passes onChanged a copy of the body with the new password.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import android.content.Context

import androidx.compose.runtime.MutableState

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.view.StringResources

private class UpdatePassword(
    private val context: Context,
    private val onChanged: (RegisterUserBody) -> Unit,
    private val body: RegisterUserBody,
    private val passwordState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Shows the length warning while the password is too short, clears it otherwise
        if (value.length < 6) {
            // For example, "abc" (3 chars) sets the warning, while "abcdef" (6 chars) clears it.
            passwordState.value =
                context.getString(StringResources.PASSWORD_MIN_CHARS_WARNING)
        } else if (passwordState.value.isNotBlank()) {
            // The state is only written when a warning is showing.
            passwordState.value = ""
        }
        onChanged(body.copy(password = value))
    }
}
