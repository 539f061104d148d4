/*
 * Coroutine body for TeamFragmentRefreshAction that awaits refreshTeam() on the fragment's team
 * view model.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import kotlinx.coroutines.CoroutineScope

internal class TeamFragmentRefreshTeam(
    private val fragment: TeamFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        fragment.getTeamViewModel().refreshTeam()
    }
}
