/*
 * Builds a paged team flow for the current sort filter held in the sorting state and stores it in
 * the pager state, so any UI reading that state switches to the newly sorted list.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import filter.TeamFilter
import kotlinx.coroutines.flow.Flow

private fun teamFragmentContent1(
    fragment: TeamFragment,
    sorting: androidx.compose.runtime.MutableState<TeamFilter>,
    pager: androidx.compose.runtime.MutableState<Flow<PagingData<Team>>?>,
) {
    val teamViewModel = fragment.teamViewModel
    val teamSchema   = sorting.value
    // cachedIn keeps loaded pages for the life of the view model scope, so collecting the stored
    // flow again reuses them.
    val flow: Flow<PagingData<Team>> = teamViewModel.teamInteractor
        .pagedTeams("", teamSchema)
        .cachedIn(teamViewModel.viewModelScope)
    pager.value = flow
}
