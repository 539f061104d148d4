/*
 * Handles edits to the existing-password field. It first stores the new text in its MutableState,
 * then reads back all three password states and passes the existing, new and confirm values to the
 * change callback. Because the store comes first, the callback receives the text just typed.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState

internal class ChangePasswordFieldCallback(
    private val passwordChangeCallback: Function3<String, String, String, Unit>,
    private val existingPasswordDelegate: MutableState<String>,
    private val newPasswordDelegate: MutableState<String>,
    private val confirmPasswordDelegate: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        DetailProvider.setExistingPassword(existingPasswordDelegate, it)
        passwordChangeCallback.invoke(
            DetailProvider.getExistingPassword(existingPasswordDelegate),
            DetailProvider.getNewPassword(newPasswordDelegate),
            DetailProvider.getConfirmPassword(confirmPasswordDelegate)
        )
    }
}
