/*
 * Replaces state with a copy whose error is an UpdateUserError holding the message, keeping every
 * other field unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal suspend fun AccountViewModel.updateUserFailed(message: String) {
    ::state.set(state.copy(error = UpdateUserError(message)))
}
