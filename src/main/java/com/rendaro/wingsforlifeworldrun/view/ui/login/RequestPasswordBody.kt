package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlinx.coroutines.sync.withLock

internal suspend fun LoginViewModel.requestPasswordBody() {
    // Returns without any request when there is no data, body or email.
    val email =
        state.data?.registerUserBody
            ?.email
            ?: return

    accountRepository.requestPassword(email)
    // The data is only replaced while the state's mutex is held and data is present.
    val stateProperty = requestPasswordStateRef()
    stateProperty.get().mutex.withLock {
        // Re-read under the lock, since the state may have changed during requestPassword.
        val data = stateProperty.get().data
        if (data != null) {
            stateProperty.set(
                stateProperty.get().copy(data = data.copy(loginAction = LoginAction.SignUpRequested)),
            )
        }
    }
}
