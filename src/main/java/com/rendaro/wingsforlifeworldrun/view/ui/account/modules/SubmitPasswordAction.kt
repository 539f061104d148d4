/*
 * Holds the three password fields and, when invoked, packs them into a PasswordInfo for onSubmit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo

internal class SubmitPasswordAction(
    private val existingPassword: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val onSubmit: (PasswordInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSubmit(PasswordInfo(existingPassword, newPassword, confirmPassword))
    }
}
