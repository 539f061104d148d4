/*
 * Uploads a chosen bitmap as a team image, then refreshes both the team list and the current
 * team's details. The work runs in the fragment's lifecycle scope, so it is cancelled when that
 * lifecycle ends. The shared loading flag is raised for the whole sequence and lowered on both the
 * success and the failure path.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import android.graphics.Bitmap
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import details.TeamDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger

internal class TeamImageUploadAction(
    private val fragment: TeamFragment,
    private val snackbarHostState: SnackbarHostState,
    private val errorMessage: String,
    private val loadingState: MutableState<Boolean>,
    private val teamState: MutableState<TeamDetails?>,
    private val teamsState: MutableState<Flow<PagingData<Team>>>,
    private val navController: NavController,
    private val userInfoState: State<AccountApi.CurrentUserInfo?>,
    private val progressState: MutableState<Int>
) : (Bitmap, ImageType) -> Unit {

    override fun invoke(bitmap: Bitmap, imageType: ImageType) {
        fragment.lifecycleScope.launch {
            try {
                TeamFragment.setLoading(loadingState, true)
                // With the safe calls, a missing team skips the upload and both refreshes, leaving
                // only the loading flag switched on and then off.
                val teamId = TeamFragment.getTeamData(teamState)?.team?.id
                if (teamId != null) {
                    TeamFragment.getTeamViewModel(fragment).teamInteractor.uploadTeamImage(teamId, imageType, bitmap)
                    // Assigning a new teams flow makes anything collecting teamsState switch to
                    // the refreshed list, so the new image appears there too.
                    teamsState.value = TeamFragment.getTeamViewModel(fragment).getTeams()
                    // The team details are reloaded after the list so that teamState reflects the
                    // upload. loadTeam also receives loadingState, and the flag is cleared again
                    // once it returns.
                    TeamFragment.loadTeam(
                        fragment,
                        snackbarHostState,
                        errorMessage,
                        loadingState,
                        navController,
                        userInfoState,
                        teamState,
                        progressState,
                        teamId,
                        false
                    )
                }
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
