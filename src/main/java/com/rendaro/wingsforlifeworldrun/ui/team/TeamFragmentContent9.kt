/*
 * Deletes a team as a no-argument callback inside the fragment's lifecycle scope, telling the view
 * model whether it is the current user's own team. On success it reloads the team list, clears
 * busy, resets the selected tab to 0 and returns to TeamTabbedRoute. Loading is lowered on both
 * paths, and a failure leaves the tab and back stack untouched.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import async.Async
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kotlinx.coroutines.launch
import logging.Logger
import resource.Resource

/**
 * [TeamFragmentContent] - Deletes the team, reloads the team list and pops back to the team tabs.
 */

class TeamFragmentContent9(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultErrorMessage: String,
    private val isLoading: MutableState<Boolean>,
    private val team: Team,
    private val navController: NavController,
    private val currentUserInfo: State<AccountApi.CurrentUserInfo?>,
    private val teamListState: MutableState<Async<Resource<Team>>>,
    private val isBusy: MutableState<Boolean>,
    private val selectedTab: MutableState<Int>,
) : () -> Unit {
    override operator fun invoke() {
        fragment.lifecycleScope.launch {
            try {
                setRefreshState(isLoading, true)

                fragment.getTeamViewModel().deleteTeam(
                    team.id,
                    team.id == fragment.getCurrentUserInfo(currentUserInfo)?.teamId?.id,
                )

                // The list is read only after deleteTeam returns, so the reload follows the
                // deletion.
                teamListState.value = fragment.getTeamViewModel().getTeams()

                setToggleState(isBusy, false)
                setStateInt(selectedTab, 0)
                // With inclusive false, TeamTabbedRoute stays on the stack and only destinations
                // above it are removed; if the route is absent nothing is popped.
                navController.popBackStack("TeamTabbedRoute", false)
                setRefreshState(isLoading, false)
            } catch (exception: Exception) {
                // Failures show the ServiceException message, or the default text when it is null
                // or for other exceptions, and are logged.
                setRefreshState(isLoading, false)
                (exception as? ServiceException)?.let {
                    snackbarHostState.showSnackbar(it.message ?: defaultErrorMessage)
                } ?: snackbarHostState.showSnackbar(defaultErrorMessage)

                Logger.error("launchHandled Error -> ${exception.message}")
            }
        }
    }

}
