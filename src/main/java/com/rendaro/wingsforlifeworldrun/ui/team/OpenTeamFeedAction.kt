/*
 * Builds the click handler that opens the team feed. It first swaps in a fresh comments stream for
 * the current team, then navigates to the feed route with the captain flag in the path, e.g.
 * "TeamFeedRoute/true".
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import details.TeamDetails
import kotlinx.coroutines.flow.Flow

internal class OpenTeamFeedAction(
    private val fragment: TeamFragment,
    private val navController: NavController,
    private val captainAccess: Boolean,
    private val teamState: MutableState<TeamDetails?>,
    private val commentsState: MutableState<Flow<PagingData<TeamComment>>>
) : () -> Unit {

    override fun invoke() {
        val teamViewModel = TeamFragment.getTeamViewModel(fragment)
        // The non-null assertion throws if no team is loaded, so this handler is only usable once
        // team details are present.
        val teamId = TeamFragment.getTeamData(teamState)!!.team.id
        // reload the comments before the feed is shown
        commentsState.value = teamViewModel.teamInteractor.getTeamComments(teamId)
            .cachedIn(teamViewModel.viewModelScope)
        navController.navigate("TeamFeedRoute/$captainAccess")
    }
}
