package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlinx.coroutines.sync.withLock

/**
 * Registers the pending [LoginData.registerUserBody] through the
 * view model's account repository and then sets `loginAction` to
 * [LoginAction.ContinueAsGuest] under the state mutex.
 * Short-circuits when there's no pending body.
 */
internal class LoginViewModelRegisterAndLogIn(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        viewModel.state.data?.let { current ->
            current.registerUserBody.let {
                // register runs before the mutex is taken, so the lock is never held while it
                // suspends. If it throws, loginAction stays unchanged.
                viewModel.accountRepository.registerUser(it)
                viewModel.state.mutex.withLock {
                    // Data is re-read under the lock instead of reusing current, so changes made
                    // while register ran are kept.
                    viewModel.state.data?.let { latest ->
                        viewModel.state = viewModel.state.copy(
                            data = latest.copy(loginAction = LoginAction.ContinueAsGuest),
                        )
                    }
                }
            }
        }
    }
}
