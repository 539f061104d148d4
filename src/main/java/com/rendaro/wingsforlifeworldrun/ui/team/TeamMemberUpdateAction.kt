/*
 * Runs a single member update for the current team in the fragment's lifecycle scope and shows the
 * loading flag while the request is in flight. On failure the flag is cleared first. A snackbar
 * then shows either the service's message or the fallback text, and the error is logged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.launch
import logging.Logger

internal class TeamMemberUpdateAction(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: String,
    private val loadingState: MutableState<Boolean>,
    private val teamState: MutableState<TeamDetails?>
) : (String) -> Unit {

    override fun invoke(memberId: String) {
        fragment.lifecycleScope.launch {
            try {
                TeamFragment.setLoading(loadingState, true)
                val teamViewModel = TeamFragment.getTeamViewModel(fragment)
                // A missing team makes this assertion throw inside the try. It therefore ends in
                // the same snackbar path as a failed request, and because it is not a
                // ServiceException, the fallback text is shown.
                val teamId = TeamFragment.getTeamData(teamState)!!.team.id
                teamViewModel.teamInteractor.updateMember(teamId, memberId)
                TeamFragment.setLoading(loadingState, false)
            } catch (e: Exception) {
                TeamFragment.setLoading(loadingState, false)
                // service errors carry a message for the user, anything else gets the default one
                snackbarHostState.showSnackbar((e as? ServiceException)?.message ?: errorMessage)
                Logger.error("launchHandled Error -> ${e.message}")
            }
        }
    }
}
