/*
 * Replaces the team member paging flow with one filtered by the search value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import team.MemberStatus

internal suspend fun TeamViewModel.searchLeaderboard(value: String) {
    // No search runs until the user's team is loaded.
    val teamId = state.tabData?.userTeamData?.team?.id ?: return
    teamRepository.getTeamMembers(teamId, value, MemberStatus.ALL, null).cachedIn(viewModelScope).also {
        teamMembers.value = it
    }
}
