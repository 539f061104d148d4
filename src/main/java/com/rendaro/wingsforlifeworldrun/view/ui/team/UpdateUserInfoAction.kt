/*
 * When invoked, calls updateUserInfo on the bound TeamViewModel, passing no arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal class UpdateUserInfoAction(
    private val boundReceiver: TeamViewModel
) : () -> Unit {

    override fun invoke() {
        callUpdateUserInfo()
    }

    fun callUpdateUserInfo() {
        boundReceiver.updateUserInfo()
    }
}
