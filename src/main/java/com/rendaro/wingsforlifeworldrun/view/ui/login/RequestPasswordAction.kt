/*
 * Forwards each call to the login view model's requestPassword, so it can serve as a () -> Unit
 * callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

class RequestPasswordAction(
    private val viewModel: LoginViewModel,
) : () -> Unit {

    private fun requestPassword() {
        viewModel.requestPassword()
    }

    override operator fun invoke() {
        requestPassword()
    }
}
