/*
 * Applies a password-verification result to UI state: on PasswordVerified it marks success, and on
 * either outcome it clears loading and calls onComplete.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountAction

internal class HandleAccountResult(private val accountResult: AccountAction, private val onComplete: () -> Unit, private val successState: MutableState<Boolean>, private val loadingState: MutableState<Boolean>) {
    operator fun invoke() {
        // Any other AccountAction leaves both states untouched and skips onComplete.
        when (accountResult) {
            AccountAction.PasswordVerified -> {
                successState.value = true
                loadingState.value = false
                onComplete()
            }
            // successState is left as it was on this branch.
            AccountAction.PasswordNotVerified -> {
                loadingState.value = false
                onComplete()
            }
            else -> {}
        }
    }
}
