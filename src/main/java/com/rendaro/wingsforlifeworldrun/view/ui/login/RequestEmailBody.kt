package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlinx.coroutines.sync.withLock

internal suspend fun LoginViewModel.requestEmailBody(email: String, password: String) {
    // Runs before the lock is taken, so this call never holds the mutex.
    accountRepository.requestEmail(email, password)
    // The data is only replaced while the state's mutex is held and data is present.
    val stateProperty = requestEmailStateRef()
    stateProperty.get().mutex.withLock {
        // Re-read under the lock; the state may have changed during requestEmail.
        val data = stateProperty.get().data
        if (data != null) {
            stateProperty.set(
                stateProperty.get().copy(data = data.copy(loginAction = LoginAction.LoginWithGoogle)),
            )
        }
    }
}
