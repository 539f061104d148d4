/*
 * No-argument action that calls the view model's logout on each invocation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

class AccountTabLogoutAction(
    private val receiver: AccountViewModel,
) : () -> Unit {

    fun invokeLogout() {
        receiver.logout()
    }

    override fun invoke() {
        invokeLogout()
    }
}
