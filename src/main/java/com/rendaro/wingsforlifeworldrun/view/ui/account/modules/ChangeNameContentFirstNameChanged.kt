/*
 * Turns a first-name edit into a whole UserInfo by copying the captured userInfo with the new
 * firstname and handing it to onNameChange.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class ChangeNameContentFirstNameChanged(
    private val onNameChange: (UserInfo?) -> Unit,
    private val userInfo: UserInfo?
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // If userInfo is null the safe call yields null, so onNameChange receives null instead of
        // a new object.
        onNameChange(userInfo?.copy(firstname = it))
    }
}
