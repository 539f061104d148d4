/*
 * Opens the team leaderboard. It builds a leaderboard value from the view model's repository for
 * the loaded team, stores it in shared state, navigates to TeamLeaderboardRoute and dismisses any
 * snackbar.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import b4.k_2
import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import f4.t_2
import k0.b0_2
import qk.b_2
import teamdata.TeamDetails

internal class TeamFragmentOpenLeaderboardAction(
    private val fragment: TeamFragment,
    private val navController: k_2,
    private val snackbarState: SnackbarHostState,
    private val teamDataState: b0_2<TeamDetails?>,
    private val teamLeaderboardState: b0_2<b_2<t_2<RunnerStats>>>,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getTeamViewModel()
        // Requires team data to be loaded first, because !! throws NullPointerException when the
        // state holds null.
        val teamId = TeamFragment.getTeamData(teamDataState)!!.team.id
        teamLeaderboardState.value = androidx.paging.a_2.a(
            viewModel.repository.getTeamLeaderboard(teamId),
            xk.a_2.m(viewModel),
        )
        navController.navigate("TeamLeaderboardRoute")
        snackbarState.a()?.dismiss()
    }
}
