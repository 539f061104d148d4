/*
 * Records edited user info in Compose state and enables saving only while both first and last
 * names are present and non-blank.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlin.jvm.functions.Function1

internal class UserInfoCallback(
    private val updatedUserInfoDelegate: MutableState<AccountApi.CurrentUserInfo?>,
    private val saveEnabledDelegate: MutableState<Boolean>
) : Function1<AccountApi.CurrentUserInfo?, Unit> {
    override fun invoke(newInfo: AccountApi.CurrentUserInfo?) {
        updatedUserInfoDelegate.value = newInfo
        // A null newInfo makes both isNullOrBlank checks true, so saving is disabled.
        saveEnabledDelegate.value = !newInfo?.firstName.isNullOrBlank() && !newInfo?.lastName.isNullOrBlank()
    }
}
