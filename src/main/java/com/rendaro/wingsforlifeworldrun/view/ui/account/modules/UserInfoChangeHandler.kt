/*
 * Tracks edits to the user's name, storing non-null info and enabling save only when both names
 * are nonblank and at least one differs from the original userInfo.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class UserInfoChangeHandler(
    private val userInfo: UserInfo?,
    private val userInfoState: MutableState<UserInfo?>,
    private val saveEnabledState: MutableState<Boolean>
) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        // A null info leaves the stored state unchanged but still disables save.
        info?.also { userInfoState.value = it }
        val firstname = info?.firstname
        val lastname = info?.lastname
        saveEnabledState.setBooleanState(
            !firstname.isNullOrBlank() && !lastname.isNullOrBlank()
                    && (firstname != userInfo?.firstname || lastname != userInfo?.lastname)
        )
    }
}
