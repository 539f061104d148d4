/*
 * Refresh callback that launches TeamFragmentRefreshTeam in the scope returned by l_2.m for the
 * fragment, so the refresh can suspend.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import bi.l_2
import kotlinx.coroutines.launch

internal class TeamFragmentRefreshAction(
    private val fragment: TeamFragment,
) : () -> Unit {
    override fun invoke() {
        l_2.m(fragment).launch(block = TeamFragmentRefreshTeam(fragment))
    }
}
