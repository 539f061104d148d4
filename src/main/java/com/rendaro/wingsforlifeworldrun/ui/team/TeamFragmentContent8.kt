/*
 * Runs a team edit as a five-argument callback by launching a coroutine in the fragment's
 * lifecycle scope. It sends the update, then reloads the selected team's details and the team list
 * into the shared Compose states in that order. The loading flag is raised before the calls and
 * lowered on both success and failure, while the busy toggle is cleared only on success. A
 * ServiceException's message is shown in a snackbar, falling back to the default message when it
 * is null or for any other exception, and every failure is logged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import async.Async
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.launch
import logging.Logger
import resource.Resource

/**
 * [TeamFragmentContent] - Handles the submitted team form (name, description, currency) in the fragment's lifecycle scope.
 */

class TeamFragmentContent8(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultErrorMessage: String,
    private val isLoading: MutableState<Boolean>,
    private val team: Team,
    private val currentUserInfo: State<AccountApi.CurrentUserInfo?>,
    private val teamListState: MutableState<Async<Resource<Team>>>,
    private val errorSnackbarHostState: SnackbarHostState,
    private val isBusy: MutableState<Boolean>,
    private val navController: NavController,
    private val teamUiState: MutableState<TeamDetails>,
    private val selectedTab: MutableState<Int>,
    private val isRefreshing: MutableState<Boolean>,
) : Function5<String, Boolean, String, Int, CurrencyType, Unit> {
    override operator fun invoke(name: String, isPublic: Boolean, description: String, amount: Int, currency: CurrencyType) {
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed, so
        // later steps may not run.
        fragment.lifecycleScope.launch {
            try {
                setRefreshState(isLoading, true)

                fragment.getTeamViewModel().updateTeam(
                    team.id,
                    name,
                    isPublic,
                    description,
                    amount,
                    currency,
                )

                // The second argument is true only when the edited team's id equals the current
                // user's team id.
                fragment.getTeamViewModel().getSelectedTeamDetails(
                    team.id,
                    team.id == fragment.getCurrentUserInfo(currentUserInfo)?.teamId?.id
                ).let {
                    teamUiState.value = it
                }

                teamListState.value = fragment.getTeamViewModel().getTeams()

                // Busy is cleared only after every call succeeded; on failure it keeps its
                // previous value.
                setToggleState(isBusy, false)
                setRefreshState(isLoading, false)
            } catch (exception: Exception) {
                // Lowering loading here stops the indicator even when updateTeam or either reload
                // threw.
                setRefreshState(isLoading, false)
                (exception as? ServiceException)?.let {
                    snackbarHostState.showSnackbar(it.message ?: defaultErrorMessage)
                } ?: snackbarHostState.showSnackbar(defaultErrorMessage)

                Logger.error("launchHandled Error -> ${exception.message}")
            }
        }
    }
}
