/*
 * No-argument action that calls the view model's refreshAboutYouData each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

class AccountTabRefreshAboutYouAction(
    private val receiver: AccountViewModel,
) : () -> Unit {

    fun refreshAboutYouData2() {
        receiver.refreshAboutYouData()
    }

    override fun invoke() {
        refreshAboutYouData2()
    }
}
