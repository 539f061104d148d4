package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.team.Team
import kotlinx.coroutines.withContext

internal class CaptainTeamSource(
    val accountApi: AccountApi,
    val userPreferences: UserPreferencesStore
) : PagingSource<Int, Team>() {
    /**
     * Pages are keyed by Int, and each load runs inside withContext.
     */
    override suspend fun load(params: LoadParams<Int>) = withContext(kotlinx.coroutines.Dispatchers.IO) {
        loadCaptainTeam(params)
    }



    /**
     * The anchor is divided by 10 for a 1-based key, e.g. anchor 37 gives key 4; with no anchor the
     * key is 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Team>): Int? {
        return (state.anchorPosition ?: 1) / 10 + 1
    }
}
