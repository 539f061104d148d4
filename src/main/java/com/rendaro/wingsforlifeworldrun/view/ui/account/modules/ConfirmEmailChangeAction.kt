/*
 * Confirms a pending email change by resubmitting the user's unverified email with the password
 * held in the register body state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class ConfirmEmailChangeAction(
    private val userInfo: UserInfo?,
    private val onConfirm: (ChangeEmailRequest, UserInfo) -> Unit,
    private val registerBodyState: MutableState<RegisterUserBody>
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no unverified email exists; submitEmailChange gets null user info, and
        // a null password is passed as an empty string.
        userInfo?.temporaryData?.unverifiedEmail?.also {
            val password = registerBodyState.value.password ?: ""
            submitEmailChange(null, it, password, onConfirm)
        }
    }
}
