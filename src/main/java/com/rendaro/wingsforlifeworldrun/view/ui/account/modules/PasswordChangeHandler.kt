/*
 * Runs on each change of the three password fields, storing a SubmitPasswordAction with the latest
 * values and enabling submit only when they are acceptable.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo

internal class PasswordChangeHandler(
    private val context: Context,
    private val onSubmit: (PasswordInfo) -> Unit,
    private val pendingAction: MutableState<() -> Unit>,
    private val submitEnabledState: MutableState<Boolean>
) : (String, String, String) -> Unit {
    override fun invoke(existingPw: String, newPw: String, confirmPw: String) {
        pendingAction.value = SubmitPasswordAction(existingPw, newPw, confirmPw, onSubmit)
        // Enabling requires a nonblank current password, equal new and confirm values, and a new
        // password at least as long as the min_password_length resource.
        val enabled = existingPw.isNotBlank() && newPw.isNotBlank() && (newPw == confirmPw)
                && newPw.length >= context.resources.getInteger(R.integer.min_password_length)
        submitEnabledState.setBooleanState(enabled)
    }
}
