/*
 * Suspending effect that keeps the shown team in step with the logged-in user's team. It reads the
 * user's team id and the loaded team's id. When the user has a team that differs from the loaded
 * one, it loads that team through launchSelectedTeamData.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import b4.k_2
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import k0.b0_2
import k0.v0_2
import kotlinx.coroutines.CoroutineScope
import teamdata.TeamDetails

internal class TeamFragmentSyncTeamEffect(
    private val loggedInUserState: v0_2<AccountApi.CurrentUserInfo?>,
    private val teamDataState: b0_2<TeamDetails?>,
    private val fragment: TeamFragment,
    private val snackbarState: SnackbarHostState,
    private val teamName: String,
    private val showDialog: b0_2<Boolean>,
    private val navController: k_2,
    private val loggedInUserTeamSelected: b0_2<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val loggedInUserTeamId = TeamFragment.getCurrentUserInfo(loggedInUserState)?.teamId?.id
        val currentTeamId = TeamFragment.getTeamData(teamDataState)?.team?.id
        // Worked cases: user team 7 with loaded team 7 gives false. User 7 with loaded null or 3
        // gives true. A null user id gives false through ?:, so users without a team never trigger
        // a load.
        val teamNotLoadedYet = loggedInUserTeamId?.equals(currentTeamId)?.not() ?: false
        if (loggedInUserTeamId != null && teamNotLoadedYet) {
            fragment.launchSelectedTeamData(
                snackbarState = snackbarState,
                teamName = teamName,
                showDialog = showDialog,
                navController = navController,
                loggedInUserState = loggedInUserState,
                teamState = teamDataState,
                loggedInUserTeamSelected = loggedInUserTeamSelected,
                teamId = loggedInUserTeamId,
            )
        }
    }
}
