/*
 * Pages the teams that match a search query and sort order, using Int page keys. Each load runs on
 * the IO dispatcher and is handed to loadTeams, together with the callback that receives the
 * result count.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TeamPagingSource(
    private val teamApi: TeamApi,
    private val userPreferences: UserPreferencesStore,
    private val query: String,
    private val sorted: TeamSorting,
    private val reportResultCount: suspend (Int) -> Unit
) : PagingSource<Int, Team>() {

    // Page of the anchor position, 25 items per page; pages start at 1
    override fun getRefreshKey(state: PagingState<Int, Team>): Int? {
        // For example, anchor position 60 gives 60 / 25 + 1 = 3. With no anchor, the refresh
        // starts at page 1.
        return (state.anchorPosition ?: 0) / 25 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Team> {
        return withContext(Dispatchers.IO) {
            loadTeams(
                params,
                teamApi,
                userPreferences,
                query,
                sorted,
                reportResultCount
            )
        }
    }
}
