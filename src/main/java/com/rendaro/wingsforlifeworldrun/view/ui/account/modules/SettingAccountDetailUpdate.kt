/*
 * A suspend block taking a CoroutineScope that writes the given user info into the state holder;
 * the scope is unused and nothing suspends, so the assignment happens as soon as the block runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import kotlinx.coroutines.CoroutineScope

internal class SettingAccountDetailUpdate(
    private val info: UserInfo,
    private val userInfoState: MutableState<UserInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        userInfoState.value = info
    }
}
