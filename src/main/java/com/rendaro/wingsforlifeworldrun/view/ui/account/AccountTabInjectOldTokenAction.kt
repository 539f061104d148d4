/*
 * No-argument action that calls the view model's injectOldToken each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

class AccountTabInjectOldTokenAction(
    private val receiver: AccountViewModel,
) : () -> Unit {

    fun injectOldTokenAction() {
        receiver.injectOldToken()
    }

    override fun invoke() {
        injectOldTokenAction()
    }
}
