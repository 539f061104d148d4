/*
 * Zero-argument callback that runs the team view model's user-info update in a coroutine tied to
 * the fragment lifecycle.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RefreshUserInfoAction(
    private val fragment: TeamFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch {
            TeamFragment.getTeamViewModel(fragment).updateUserInfo()
        }
    }
}
