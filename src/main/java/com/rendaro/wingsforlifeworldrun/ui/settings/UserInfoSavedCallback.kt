/*
 * Stores user info returned by a save in Compose state and turns saving back on unconditionally,
 * whatever the info holds, null included.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlin.jvm.functions.Function1

internal class UserInfoSavedCallback(
    private val updatedUserInfoDelegate: MutableState<AccountApi.CurrentUserInfo?>,
    private val saveEnabledDelegate: MutableState<Boolean>
) : Function1<AccountApi.CurrentUserInfo?, Unit> {
    override fun invoke(info: AccountApi.CurrentUserInfo?) {
        updatedUserInfoDelegate.value = info
        saveEnabledDelegate.value = true
    }
}
