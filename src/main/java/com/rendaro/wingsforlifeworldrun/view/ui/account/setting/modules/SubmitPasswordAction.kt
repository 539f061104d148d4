/*
 * Submit action for a password change. When invoked, it packs the three strings it captured at
 * construction into a PasswordInfo and passes that to onSubmit.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules

import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo

internal class SubmitPasswordAction(
    private val existingPassword: String,
    private val newPassword: String,
    private val confirmPassword: String,
    private val onSubmit: (PasswordInfo) -> Unit
) : () -> Unit {
    /**
     * The strings are fixed when the action is created, so later edits reach onSubmit only through
     * a new instance.
     */
    override fun invoke() {
        val passwordInfo = PasswordInfo(
            existingPassword = existingPassword,
            newPassword = newPassword,
            confirmPassword = confirmPassword
        )
        onSubmit(passwordInfo)
    }
}
