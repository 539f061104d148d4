/*
 * Holds the arguments of one ChangeEmailContent call so the composable can be run again as a
 * (Composer, Int) function, replaying the same modifier, user info and callbacks with whatever
 * Composer it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal class ChangeEmailContentComposable(
    private val modifier: Modifier,
    private val userInfo: UserInfo,
    private val onEmailChange: (String) -> Unit,
    private val onClose: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags or 1 sets the lowest bit before updateChangedFlags sees it, so 6 becomes 7
        // and 7 stays 7; defaultFlags is passed through as captured.
        ChangeEmailContent(
            modifier,
            userInfo,
            onEmailChange,
            onClose,
            p1,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
