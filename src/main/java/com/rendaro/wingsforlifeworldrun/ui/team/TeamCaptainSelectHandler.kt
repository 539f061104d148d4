/*
 * Handles a captain choice. Given a member id string, it works inside the block passed to a_2.t:
 * it asks the team repository's changeTeamCaptain to make that member captain of the current
 * joined team, then calls o() on the refresher. The loading flag is raised before the request and
 * cleared on success and on failure. A failure also shows a snackbar message and is logged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import b4.k_2
import bi.l_2
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import k0.b0_2
import l5.a_2
import wf.TeamDetails

internal class TeamCaptainSelectHandler(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val loadingState: b0_2<Boolean>,
    private val refresher: k_2,
    private val teamState: b0_2<TeamDetails>
) : (String) -> Unit {
    override fun invoke(value: String) {
        a_2.t(l_2.m(fragment)) {
            try {
                TeamFragment.setBooleanState(loadingState, true)
                // A null team state makes the !! throw a NullPointerException. The catch below
                // turns that into the default snackbar message.
                val teamId = TeamFragment.getTeamData(teamState)!!.asJoined.teamId
                val viewModel = TeamFragment.getTeamViewModel(fragment)
                viewModel.repository.changeTeamCaptain(teamId, value)
                refresher.o()
                // The flag is cleared only after refresher.o() returns, so an exception from that
                // call also ends in the catch branch.
                TeamFragment.setBooleanState(loadingState, false)

            } catch (t: Exception) {
                TeamFragment.setBooleanState(loadingState, false)
                // Only a ServiceException's own message reaches the user. Any other exception, or
                // a ServiceException whose message is null, shows defaultMessage.
                val errorMessage = (t as? ServiceException)?.message ?: defaultMessage
                snackbarHostState.showSnackbar(errorMessage)
                ll.a_2.a.b("launchHandled Error -> " + t.message)
            }
        }

    }
}
