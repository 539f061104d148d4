package com.rendaro.wingsforlifeworldrun.view.ui.account

/**
 * No-argument action that calls ruinToken on the view model.
 */
class AccountTabRuinTokenAction(
    private val receiver: AccountViewModel,
) : () -> Unit {

    fun ruinTokenAction() {
        receiver.ruinToken()
    }

    override fun invoke() {
        ruinTokenAction()
    }
}
