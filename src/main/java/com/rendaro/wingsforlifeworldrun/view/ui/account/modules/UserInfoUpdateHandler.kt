/*
 * Stores each non-null updated user info in state and calls onUpdate with true only when it is not
 * equal to the original userInfo; null input is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class UserInfoUpdateHandler(
    private val userInfo: UserInfo?,
    private val onUpdate: (UserInfo, Boolean) -> Unit,
    private val userInfoState: MutableState<UserInfo?>
) : (UserInfo?) -> Unit {
    override fun invoke(info: UserInfo?) {
        info?.also {
            userInfoState.value = it
            if (it != userInfo) {
                onUpdate(it, true)
            }
        }
    }
}
