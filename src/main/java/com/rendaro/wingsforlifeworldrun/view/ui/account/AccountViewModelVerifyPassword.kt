package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import kotlinx.coroutines.sync.withLock

// Verifies the password, then flags it as verified in the current state data.
suspend fun AccountViewModel.verifyPassword(
    body: RegisterUserBody
) {
    // If this call throws, the state is left unchanged.
    accountRepository.login(body)

    state.mutex.withLock {
        // With no data yet, no action is set.
        state.data?.let { data ->
            state = state.copy(data = data.copy(accountAction = AccountAction.PasswordVerified))
        }
    }
}
