/*
 * Pages a team's leaderboard runners for the Paging library using string keys, with each load run
 * on the IO dispatcher.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import kotlinx.coroutines.withContext

internal class TeamLeaderboardSource(
    val leaderboardApi: LeaderboardApi,
    val userPreferences: UserPreferencesStore,
    val teamId: String,
    val query: String?,
) : PagingSource<String, LeaderboardRunner>() {
    /**
     * Hands params to loadLeaderboard, whose result is returned as this page's load result.
     */
    override suspend fun load(params: LoadParams<String>) = withContext(kotlinx.coroutines.Dispatchers.IO) {
        loadLeaderboard(params)
    }

    /**
     * Always null, so a refresh loads with a null key rather than one near the scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, LeaderboardRunner>): String? {
        return null
    }
}
