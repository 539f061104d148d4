/*
 * Replaces the team paging state with the view model's getTeams flow. Unlike the sorted path, no
 * cachedIn is applied here.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.paging.PagingData
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import kotlinx.coroutines.flow.Flow

private fun teamFragmentContent2(
    fragment: TeamFragment,
    repositoryFlow: androidx.compose.runtime.MutableState<Flow<PagingData<Team>>?>,
) {
    val teams: Flow<PagingData<Team>> = fragment.teamViewModel.getTeams()
    repositoryFlow.value = teams
}
