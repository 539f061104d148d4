/*
 * Reports an edited last name by passing a copy of the held user info with lastName replaced; if
 * that info is null, the callback receives null.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi

internal class ChangeLastNameCallback(
    private val userInfoCallback: Function1<AccountApi.CurrentUserInfo?, Unit>,
    private val userInfo: AccountApi.CurrentUserInfo?
) : Function1<String, Unit> {
    override fun invoke(lastname: String) {
        userInfoCallback.invoke(
            userInfo?.copy(lastName = lastname)
        )
    }
}
