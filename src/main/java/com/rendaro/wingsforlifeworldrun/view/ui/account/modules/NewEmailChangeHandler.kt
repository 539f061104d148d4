/*
 * Checks each edit of the new-email field and decides whether submit is enabled. When the input
 * differs from both the current and the unverified email and passes EmailValidator, a
 * SubmitEmailChangeAction for it becomes the pending action.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.util.EmailValidator
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class NewEmailChangeHandler(
    private val userInfo: UserInfo?,
    private val onChangeEmail: (ChangeEmailRequest, UserInfo) -> Unit,
    private val registerBodyState: MutableState<RegisterUserBody>,
    private val pendingAction: MutableState<() -> Unit>,
    private val submitEnabledState: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(newEmail: String) {
        val unverifiedEmail = userInfo?.temporaryData?.unverifiedEmail
        if (newEmail != userInfo?.email && newEmail != unverifiedEmail && EmailValidator.isValid(newEmail)) {
            pendingAction.value = SubmitEmailChangeAction(
                userInfo,
                newEmail,
                onChangeEmail,
                registerBodyState
            )
            submitEnabledState.setBooleanState(true)
        } else {
            submitEnabledState.setBooleanState(false)
        }
    }
}
