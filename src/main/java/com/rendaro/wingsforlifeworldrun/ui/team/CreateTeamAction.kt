/*
 * Creates a team from five submitted form values inside a coroutine bound to the fragment's
 * lifecycle. It marks the submission pending, asks the team view model to create the team, resets
 * the page index to 0, and loads the team from the current user's info when it has an id. On
 * success it closes the dialog and clears the pending flag. On any exception it clears the pending
 * flag and shows a snackbar, leaving the dialog open.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.launch

internal class CreateTeamAction(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val pendingState: MutableState<Boolean>,
    private val pageIndexState: MutableState<Int>,
    private val currentUser: State<AccountApi.CurrentUserInfo>,
    private val messageHostState: SnackbarHostState,
    private val isLoadingState: MutableState<Boolean>,
    private val navigator: NavHostController,
    private val teamDetailsState: MutableState<TeamDetails>,
    private val dialogState: MutableState<Boolean>,
) : Function5<String, Boolean, String, Int, CurrencyType, Unit> {
    override fun invoke(
        name: String,
        isOpen: Boolean,
        description: String,
        memberLimit: Int,
        currency: CurrencyType,
    ) {
        // Because it uses lifecycleScope, invoke returns at once and the work is cancelled if the
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            try {
                TeamFragment.setPendingState(pendingState, true)
                TeamFragment.getTeamViewModel(fragment).createTeam(
                    name,
                    isOpen,
                    description,
                    memberLimit,
                    currency
                )
                // This line is reached only if createTeam returned without throwing, so a failed
                // creation keeps the current page.
                TeamFragment.setPageIndex(pageIndexState, 0)
                // Load the new team once the user's info carries its id
                val teamId = TeamFragment.getCurrentUserInfo(currentUser)?.team?.id
                // With no id, nothing is loaded, but the dialog below is still closed.
                if (teamId != null) {
                    TeamFragment.launchSelectedTeamData(
                        fragment,
                        messageHostState,
                        defaultMessage,
                        isLoadingState,
                        navigator,
                        currentUser,
                        teamDetailsState,
                        pageIndexState,
                        teamId
                    )
                }
                TeamFragment.setFlagState(dialogState, false)
                TeamFragment.setPendingState(pendingState, false)
            } catch (e: Exception) {
                // Errors from the team load also end up here, so the dialog stays open even though
                // creation itself succeeded.
                TeamFragment.setPendingState(pendingState, false)
                // Only a ServiceException's own message is shown; any other exception, or a null
                // message, falls back to defaultMessage.
                val errorMessage = (e as? ServiceException)?.message
                    ?: defaultMessage
                snackbarHostState.showSnackbar(errorMessage)
                ll.a_2.a.b("launchHandled Error -> ${e.message}")
            }
        }
    }
}
