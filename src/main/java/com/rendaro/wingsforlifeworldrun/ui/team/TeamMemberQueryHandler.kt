/*
 * Re-queries the current team's members for a search text and status filter. Each call replaces
 * the paged flow in membersState with a new one, cached in the view model scope so loaded pages
 * survive recollection by the UI.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import details.TeamDetails
import kotlinx.coroutines.flow.Flow
import members.MemberStatus

internal class TeamMemberQueryHandler(
    private val fragment: TeamFragment,
    private val teamState: MutableState<TeamDetails?>,
    private val membersState: MutableState<Flow<PagingData<TeamMember>>>
) : (String, MemberStatus) -> Unit {

    override fun invoke(query: String, status: MemberStatus) {
        val teamViewModel = TeamFragment.getTeamViewModel(fragment)
        // Throws if no team is loaded.
        val teamId = TeamFragment.getTeamData(teamState)!!.team.id
        membersState.value = teamViewModel.teamInteractor.getTeamMembers(teamId, query, status, null)
            .cachedIn(teamViewModel.viewModelScope)
    }
}
