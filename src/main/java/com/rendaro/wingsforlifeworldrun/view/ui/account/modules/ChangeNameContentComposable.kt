/*
 * Replays a ChangeNameContent call with the captured user info and name callback whenever it is
 * invoked with a Composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class ChangeNameContentComposable(
    private val userInfo: UserInfo?,
    private val onNameChange: (UserInfo?) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // userInfo may be null and is passed on as is; changedFlags or 1 turns 2 into 3 before
        // updateChangedFlags.
        ChangeNameContent(userInfo, onNameChange, p1, updateChangedFlags(changedFlags or 1))
    }
}
