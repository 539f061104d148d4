/*
 * Switch handler that sends onUpdate a copy of userInfo with the new allowFollowRunner value and
 * false as its second argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class UpdateAllowFollowRunner(private val userInfo: UserInfo?, private val onUpdate: (UserInfo, Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val value = p1
        userInfo?.let {
            // A null userInfo or an unchanged value, such as true when it is already true, skips
            // onUpdate.
            if (value != it.allowFollowRunner) {
                val allowFlag = it.copy(
                    allowFollowRunner = value,
                )
                onUpdate(allowFlag, false)
            }
        }
    }
}
