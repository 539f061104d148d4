package com.rendaro.wingsforlifeworldrun.view.ui.login

/** Forwards the email-check action to the view model. */
private class CheckEmailAction(
    private val viewModel: LoginViewModel,
) : () -> Unit {
    /**
     * Lets the instance stand in directly as a () -> Unit callback.
     */
    override fun invoke() {
        email()
    }

    fun email() {
        viewModel.checkEmail()
    }
}
