/*
 * Replaces the explore team list with a new paged query, using an empty search string and the
 * given sorting, then records that sorting in state. Each loaded page also reports a total count,
 * which is copied into searchResultCount. Both writes hold the state's mutex and copy the current
 * data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.updateExploreResultsBody(sorting: TeamSorting) {
    // cachedIn shares the paged flow within viewModelScope, so new collectors reuse loaded pages
    // instead of rerunning the query.
    teamListPagingData = teamRepository.getTeams(
        query = "",
        sorting = sorting,
        onPageLoaded = { _, totalCount -> viewModelScope.launch {
            // Runs in a new viewModelScope coroutine for each loaded page; if data is null then,
            // the count is dropped.
            val countRef = ExploreResultsStateRef(this@updateExploreResultsBody)
            countRef.get().mutex.withLock {
                countRef.get().data?.let {
                    countRef.set(
                        countRef.get().copy(
                            data = it.copy(searchResultCount = totalCount),
                        ),
                    )
                }
            }
        } },
    ).cachedIn(viewModelScope)

    val stateRef = ExploreSortingStateRef(this)
    // Sorting is stored only after the new team list has been assigned.
    stateRef.get().mutex.withLock {
        stateRef.get().data?.let {
            stateRef.set(
                stateRef.get().copy(
                    data = it.copy(teamSorting = sorting),
                ),
            )
        }
    }
}
