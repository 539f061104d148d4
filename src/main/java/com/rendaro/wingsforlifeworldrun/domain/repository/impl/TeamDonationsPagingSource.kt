package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class TeamDonationsPagingSource(
    private val teamApi: TeamApi,
    private val userPreferences: UserPreferencesStore,
    private val teamId: String
) : PagingSource<Int, DonationEntry>() {

    override fun getRefreshKey(state: PagingState<Int, DonationEntry>): Int? {
        // Divides the anchor position by the page size 10; for example, anchor 25 gives key 2.
        return (state.anchorPosition ?: 1) / 10
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DonationEntry> = withContext(Dispatchers.IO) {
        // The first load has no key, so paging starts at page 1.
        val page = params.key ?: 1
        try {
            val donations = teamApi.getTeamDonations(teamId = teamId, page = page, pageSize = params.loadSize)
            // Page 1 has no previous page, and an empty donation list ends forward paging.
            LoadResult.Page(
                data = donations,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (donations.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
