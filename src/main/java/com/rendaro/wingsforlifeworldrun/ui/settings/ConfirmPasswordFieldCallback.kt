/*
 * Handles edits to the confirm-password field in three ordered steps. It stores the text,
 * recomputes the mismatch error from the confirm and new password states, and then passes all
 * three current passwords to the change callback. The error check runs after the store, so it
 * compares the confirmation just typed rather than the previous one. The callback also reads the
 * stored confirmation, so it sees the same value.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState

internal class ConfirmPasswordFieldCallback(
    private val passwordChangeCallback: Function3<String, String, String, Unit>,
    private val confirmPasswordDelegate: MutableState<String>,
    private val newPasswordDelegate: MutableState<String>,
    private val hasNewPasswordMatchErrorDelegate: MutableState<Boolean>,
    private val existingPasswordDelegate: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        DetailProvider.setConfirmPassword(confirmPasswordDelegate, it)
        DetailProvider.setHasNewPasswordMatchError(
            hasNewPasswordMatchErrorDelegate,
            DetailProvider.checkNewPasswordMatchError(
                confirmPasswordDelegate, newPasswordDelegate
            )
        )
        passwordChangeCallback.invoke(
            DetailProvider.getExistingPassword(existingPasswordDelegate),
            DetailProvider.getNewPassword(newPasswordDelegate),
            DetailProvider.getConfirmPassword(confirmPasswordDelegate)
        )
    }
}
