/*
 * Callback that builds a paged comment flow for the team in the held details state, stores it in
 * the posts state, then navigates to the feed route and dismisses any snackbar the host is
 * showing.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import details.TeamDetails
import kotlinx.coroutines.flow.Flow

internal class NavigateToFeedCallback(
    val fragment: TeamFragment,
    val navController: NavController,
    val snackbarHostState: SnackbarHostState,
    val teamIdState: MutableState<TeamDetails?>,
    val teamPostsState: MutableState<Flow<PagingData<TeamComment>>>
) : () -> Unit {
    override operator fun invoke() {
        // Throws NullPointerException if the details state is null; cachedIn keeps the loaded
        // pages in the view model scope, so collecting the stored flow again does not restart
        // loading.
        teamPostsState.value = fragment.teamViewModel.teamInteractor.teamComments(teamIdState.value!!.team.id)
            .cachedIn(fragment.teamViewModel.viewModelScope)
        navController.navigate("TeamFeedRoute/false")
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
