package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

/**
 * Forwards an invocation to the wrapped action.
 */
internal class RegistrationSmallTicketContentAction(
    private val action: () -> Unit
) : () -> Unit {

    /**
     * Runs the wrapped lambda anew on every call; nothing is cached.
     */
    override fun invoke() =
        action()
}
