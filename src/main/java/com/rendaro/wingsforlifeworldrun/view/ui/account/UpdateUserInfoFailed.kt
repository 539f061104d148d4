/*
 * Stores UpdateUserError(message) as the account view model's error, keeping its other state
 * fields.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.updateUserInfoFailed(message: String) {
    ::state.set(state.copy(error = UpdateUserError(message)))
}
