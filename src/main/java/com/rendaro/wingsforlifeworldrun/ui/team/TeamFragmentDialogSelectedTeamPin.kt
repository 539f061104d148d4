/*
 * Works like the plain selected-team callback, but each call also passes visibleOnMap = true and
 * the team's officialTeamPin. The launch therefore carries the pin data of the chosen team.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import b4.k_2
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import k0.b0_2
import k0.v0_2
import teamdata.TeamDetails

internal class TeamFragmentDialogSelectedTeamPin(
    private val fragment: TeamFragment,
    private val snackbarState: SnackbarHostState,
    private val teamName: String,
    private val showDialog: b0_2<Boolean>,
    private val navController: k_2,
    private val userInfoState: v0_2<AccountApi.CurrentUserInfo?>,
    private val teamState: b0_2<TeamDetails?>,
    private val loggedInUserTeamSelected: b0_2<Int>,
) : (Team) -> Unit {
    override fun invoke(p1: Team) {
        // The pin comes from the Team passed to this call, not from captured state, so it always
        // matches the team that triggered the call.
        fragment.launchSelectedTeamData(
            snackbarState = snackbarState,
            teamName = teamName,
            showDialog = showDialog,
            navController = navController,
            loggedInUserState = userInfoState,
            teamState = teamState,
            loggedInUserTeamSelected = loggedInUserTeamSelected,
            teamId = p1.id,
            visibleOnMap = true,
            officialTeamPin = p1.officialTeamPin,
        )
    }
}
