/*
 * Sends an email change for a new address fixed when the action is built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class SubmitEmailChangeAction(
    private val userInfo: UserInfo?,
    private val email: String,
    private val onChangeEmail: (ChangeEmailRequest, UserInfo) -> Unit,
    private val registerBodyState: MutableState<RegisterUserBody>
) : () -> Unit {
    override fun invoke() {
        // The password is read when the action runs, not when it is built, so later edits are
        // used; a null password is sent as an empty string.
        val password = registerBodyState.value.password ?: ""
        submitEmailChange(userInfo, email, password, onChangeEmail)
    }

}
