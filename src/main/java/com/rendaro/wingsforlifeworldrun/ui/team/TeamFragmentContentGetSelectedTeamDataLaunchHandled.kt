/*
 * Loads a team's details into teamState through a suspend call, so the caller must run it in a
 * coroutine. One own-team flag drives both the details request and, when shouldNavigate is set,
 * the destination. The own team selects tab 0, while any other team navigates to GenericTeamRoute
 * with isPublic and routeTeamId, using "-1" when that id is null. Errors clear loading, show a
 * snackbar and are logged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import logging.Logger

/**
 * [getSelectedTeamData] - Fetch [TeamDetails] data
 */

class TeamFragmentContentGetSelectedTeamDataLaunchHandled(
    private val snackbarHostState: SnackbarHostState,
    private val defaultErrorMessage: String,
    private val isLoading: MutableState<Boolean>,
    private val teamId: String,
    private val isPublic: Boolean,
    private val fragment: TeamFragment,
    private val shouldNavigate: Boolean,
    private val navController: NavController,
    private val routeTeamId: String?,
    private val currentUserInfo: State<AccountApi.CurrentUserInfo?>,
    private val teamState: MutableState<TeamDetails>,
    private val selectedTab: MutableState<Int>
) {
    suspend fun invoke() {
        try {
            setBooleanState(isLoading, true)

            // The user's own team, unless it is opened as a public one
            val isOwnTeam = fragment.getCurrentUserInfo(currentUserInfo)?.teamId?.id == teamId && !isPublic

            teamState.value = fragment.getTeamViewModel().teamInteractor.getTeamDetails(
                teamId,
                isOwnTeam,
            )

            // With shouldNavigate false only the details are refreshed; the tab and back stack
            // stay as they are.
            if (shouldNavigate) {
                when {
                    isOwnTeam -> {
                        setStateInt(selectedTab, 0)
                    }
                    else -> {
                        // For example, isPublic true and a null routeTeamId give
                        // "GenericTeamRoute/true/-1".
                        navController.navigate("GenericTeamRoute/$isPublic/${routeTeamId ?: "-1"}")
                    }
                }
            }
            setBooleanState(isLoading, false)
        } catch (exception: Exception) {
            // Loading is cleared here so a failed fetch does not leave the indicator on.
            setBooleanState(isLoading, false)
            (exception as? ServiceException)?.let {
                snackbarHostState.showSnackbar(it.message ?: defaultErrorMessage)
            } ?: snackbarHostState.showSnackbar(defaultErrorMessage)

            Logger.error("launchHandled Error -> ${exception.message}")
        }
    }
}
