/*
 * Saves edits to an existing team, using the team and the new form values fixed when the action is
 * built, so each edit needs a new instance. Each run marks a refresh and sends the edit through
 * the team view model. It then reloads the team list and this team's details, and finally turns
 * off the toggle and refresh flags. On failure it clears only the refresh flag and shows a
 * snackbar.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.CoroutineScope

internal class EditTeamAction(
    private val snackbarHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val refreshState: MutableState<Boolean>,
    private val fragment: TeamFragment,
    private val team: Team,
    private val name: String,
    private val isOpen: Boolean,
    private val description: String,
    private val memberLimit: Int,
    private val currency: CurrencyType,
    private val currentUser: State<AccountApi.CurrentUserInfo>,
    private val teamsState: MutableState<List<String?>>,
    private val messageHostState: SnackbarHostState,
    private val loadMessage: String,
    private val isLoadingState: MutableState<Boolean>,
    private val navigator: NavHostController,
    private val teamDetailsState: MutableState<TeamDetails>,
    private val isRefreshingState: MutableState<Int>,
    private val toggleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            TeamFragment.setRefreshState(refreshState, true)
            // The last argument compares the current user's team id with the edited team's id, so
            // it is true when the user edits the team recorded in their info.
            TeamFragment.getTeamViewModel(fragment).editTeam(
                team.id,
                name,
                isOpen,
                description,
                memberLimit,
                currency,
                TeamFragment.getCurrentUserInfo(currentUser)?.team?.id == team.id
            )
            // The list is refetched only after editTeam returns, so it shows the saved values.
            teamsState.value = TeamFragment.getTeamViewModel(fragment).getTeams()
            // The team is reloaded with loadMessage for its own errors and with isRefreshingState
            // where the create path passes the page index, plus a trailing false argument.
            TeamFragment.launchSelectedTeamData(
                fragment,
                messageHostState,
                loadMessage,
                isLoadingState,
                navigator,
                currentUser,
                teamDetailsState,
                isRefreshingState,
                team.id,
                false
            )
            // This line is reached only if every step above returned, so a failed save leaves the
            // toggle on.
            TeamFragment.setToggleState(toggleState, false)
            TeamFragment.setRefreshState(refreshState, false)
        } catch (e: Exception) {
            TeamFragment.setRefreshState(refreshState, false)
            // As in team creation, only a ServiceException message reaches the user; anything else
            // shows defaultMessage.
            val errorMessage = (e as? ServiceException)?.message
                ?: defaultMessage
            snackbarHostState.showSnackbar(errorMessage)
            ll.a_2.a.b("launchHandled Error -> ${e.message}")
        }
    }
}
