/*
 * Handles a confirmed team password: it joins the selected team through the team view model,
 * reloads that team's data via TeamFragment, returns to the team tabs and shows a success
 * snackbar. The work runs in the fragment's lifecycle scope. dialogVisibleState is held true for
 * the whole attempt and cleared on both success and failure. Any exception, including a missing
 * team, ends in an error snackbar.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ll.a_2
import model.TeamDetails

internal class TeamPasswordConfirmedAction(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultErrorMessage: String,
    private val dialogVisibleState: MutableState<Boolean>,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val teamState: MutableState<TeamDetails?>,
    private val userInfoState: State<AccountApi.CurrentUserInfo>,
    private val progressState: MutableState<Int>,
    private val successSnackbarHostState: SnackbarHostState,
) : (String) -> Unit {
    override fun invoke(password: String) {
        fragment.lifecycleScope.launch {
            try {
                // Raised before any network call so the dialog shows while joining; both exit
                // paths below set it back to false.
                TeamFragment.setBooleanState(dialogVisibleState, true)
                val viewModel = TeamFragment.getTeamViewModel(fragment)
                // The non-null assertion throws when no team is loaded; the catch block turns that
                // into the default error message.
                val id = TeamFragment.getTeamData(teamState)!!.team.id
                viewModel.joinTeam(id, password)
                TeamFragment.launchSelectedTeamData(
                    fragment,
                    snackbarHostState,
                    defaultErrorMessage,
                    dialogVisibleState,
                    navController,
                    userInfoState,
                    teamState,
                    progressState,
                    TeamFragment.getTeamData(teamState)!!.team.id,
                    false,
                    false,
                    null,
                    3072,
                )
                // Return to the team tabs after joining
                navController.popBackStack("TeamTabbedRoute", false)
                TeamFragment.setStateInt(progressState, 0)
                fragment.audioInteractor.getUserAxScript()
                delay(800L)
                // Launched separately because showSnackbar suspends until the snackbar is
                // dismissed; awaiting it here would delay hiding the dialog.
                coroutineScope.launch {
                    successSnackbarHostState.showSnackbar(
                        fragment.getString(R.string.your_team__description_success),
                    )
                }
                TeamFragment.setBooleanState(dialogVisibleState, false)
            } catch (exception: Exception) {
                TeamFragment.setBooleanState(dialogVisibleState, false)
                // Only ServiceException messages reach the user; other exceptions, or a
                // ServiceException with a null message, show defaultErrorMessage.
                val errorMsg = (exception as? ServiceException)?.message ?: defaultErrorMessage
                snackbarHostState.showSnackbar(errorMsg)
                a_2.a.b("launchHandled Error -> ${exception.message}")
            }
        }
    }
}
