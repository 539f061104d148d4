/*
 * Joins a team by code. Inside the block passed to a_2.t, it raises the loading flag and sends
 * teamId and the entered code to the repository's joinTeamByCode. It then calls
 * TeamFragment.launchSelectedTeamData to load the team with openJoinTeam false. An exception from
 * either call clears the flag, shows a ServiceException's message or defaultMessage in the
 * snackbar, and logs the message.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import b4.k_2
import bi.l_2
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import k0.b0_2
import k0.v0_2
import l5.a_2
import wf.TeamDetails

internal class TeamJoinHandler(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val defaultMessage: String,
    private val loadingState: b0_2<Boolean>,
    private val teamId: String,
    private val refresher: k_2,
    private val userInfoState: v0_2<AccountApi.CurrentUserInfo?>,
    private val teamState: b0_2<TeamDetails?>,
    private val selectedIdState: b0_2<Int>
) : (String) -> Unit {
    override fun invoke(joinTeamCode: String) {
        a_2.t(l_2.m(fragment)) {
            try {
                TeamFragment.setBooleanState(loadingState, true)
                val viewModel = TeamFragment.getTeamViewModel(fragment)
                // teamId comes from the constructor, not from teamState. The team being joined is
                // therefore fixed when the handler is built, and teamState is only passed on for
                // the reload.
                viewModel.repository.joinTeamByCode(teamId, joinTeamCode)
                // This call runs only if joinTeamByCode returned without throwing. It receives the
                // same snackbar, default message, loading state and refresher as this handler.
                TeamFragment.launchSelectedTeamData(
                    fragment = fragment,
                    warningSnackbarHostState = snackbarHostState,
                    defaultWarningMessage = defaultMessage,
                    loadingState = loadingState,
                    refresher = refresher,
                    countryCodeState = userInfoState,
                    teamState = teamState,
                    selectedState = selectedIdState,
                    teamId = teamId,
                    openJoinTeam = false
                )
                // The flag is cleared here after launchSelectedTeamData returns, even though that
                // call was also given loadingState.
                TeamFragment.setBooleanState(loadingState, false)
            } catch (t: Exception) {
                TeamFragment.setBooleanState(loadingState, false)
                // An exception of any type other than ServiceException always shows
                // defaultMessage, whatever its own message says.
                val errorMessage = (t as? ServiceException)?.message ?: defaultMessage
                snackbarHostState.showSnackbar(errorMessage)
                ll.a_2.a.b("launchHandled Error -> ${t.message}")
            }
        }
    }
}
