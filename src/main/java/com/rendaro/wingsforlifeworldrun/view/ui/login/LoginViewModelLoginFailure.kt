package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.domain.exception.AccountNotFoundException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.StateUpdater

/**
 * Handler for the failure branch of [LoginViewModel.login]. It inspects the
 * supplied exception and updates [LoginViewModel.state]:
 *
 *  - [AccountNotFoundException]: sets `loginAction` to
 *    [LoginAction.ResetPassword] when the pending registration carried a
 *    social link, otherwise [LoginAction.LoginWithFacebook], under the
 *    state mutex.
 *  - Any other exception: routes the message of a [ServiceException]
 *    (null for any other exception) through [StateUpdater.error].
 */
internal class LoginViewModelLoginFailure(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke(throwable: Exception) {
        if (throwable is AccountNotFoundException) {
            // The lock covers both the read and the write, so an update made between them by
            // another coroutine is not lost.
            viewModel.state.mutex.withLock {
                // When data is null, nothing changes and no login action is set.
                viewModel.state.data?.let { current ->
                    val socialLink = viewModel.state.data?.registerUserBody?.socialLink
                    viewModel.state = viewModel.state.copy(
                        data = current.copy(
                            loginAction = if (socialLink != null) LoginAction.ResetPassword
                            else LoginAction.LoginWithFacebook,
                        ),
                    )
                }
            }
        } else {
            // Only a ServiceException's message is forwarded. Any other exception passes null, so
            // its message never reaches the state.
            StateUpdater.error(viewModel::state, (throwable as? ServiceException)?.message)
        }
    }
}
