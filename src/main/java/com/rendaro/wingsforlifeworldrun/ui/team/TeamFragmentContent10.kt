/*
 * Leaves the selected team when invoked. A coroutine in the fragment's lifecycle scope raises a
 * busy flag and calls the view model's leaveTeam with the selected team and current user. It then
 * runs the audio call and clears the selected team. Any exception lowers the flag, shows a
 * snackbar and logs the error.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.launch
import logging.Logger

private class TeamFragmentContent10(
    val teamFragmentContent10_this_0: TeamFragment,
    val teamFragmentContent10_delegate_0: SnackbarHostState,
    val teamFragmentContent10_consumer_0: String,
    val teamFragmentContent10_signal_0: MutableState<Boolean>,
    val teamFragmentContent10_result_0: MutableState<Boolean>,
    val teamFragmentContent10_state_0: MutableState<TeamDetails?>,
    val teamFragmentContent10_repository: State<AccountApi.CurrentUserInfo?>,
) : Function0<Unit> {
    override operator fun invoke() {
        teamFragmentContent10_this_0.lifecycleScope
            .launch {
                try {
                    // signal_0 is set to true before the network call and back to false on both
                    // the success and error paths.
                    teamFragmentContent10_signal_0.value = true
                    teamFragmentContent10_result_0.value = false

                    val teamViewModel = teamFragmentContent10_this_0.teamViewModel
                    // If no team is selected or no user info is stored, !! throws, and the catch
                    // handles that like any other failure.
                    val teamId = teamFragmentContent10_state_0.value!!.team.id
                    val userId = teamFragmentContent10_repository.value!!.userId

                    teamViewModel.leaveTeam(teamId, userId)
                    teamFragmentContent10_this_0.audioInteractor.userAxScript()
                    // The selection is cleared only after leaveTeam and the audio call return
                    // without throwing, so a failed leave keeps the current details.
                    teamFragmentContent10_state_0.value = null

                    teamFragmentContent10_signal_0.value = false
                } catch (error: Exception) {
                    teamFragmentContent10_signal_0.value = false
                    // A ServiceException's own message is shown; any other error, or a null
                    // message, falls back to the consumer_0 string.
                    val snackBarText = (error as? ServiceException)?.message
                        ?: teamFragmentContent10_consumer_0
                    // showSnackbar suspends until the snackbar is dismissed, so the log line runs
                    // only after it goes away.
                    teamFragmentContent10_delegate_0.showSnackbar(message = snackBarText)
                    Logger.error("launchHandled Error -> ${error.message}")
                }
            }
    }
}
