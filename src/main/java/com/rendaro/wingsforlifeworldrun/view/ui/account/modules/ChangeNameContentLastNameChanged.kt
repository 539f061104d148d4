/*
 * Turns a last-name edit into a whole UserInfo by copying the captured userInfo with the new
 * lastname and handing it to onNameChange.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class ChangeNameContentLastNameChanged(
    private val onNameChange: (UserInfo?) -> Unit,
    private val userInfo: UserInfo?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // A null userInfo makes the safe call yield null, so onNameChange then receives null
        // rather than a copy.
        onNameChange(userInfo?.copy(lastname = it))
    }
}
