/*
 * Supplies a team's donations to the paging library by page number from 1, with each page built by
 * loadDonations on the IO dispatcher.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TeamDonationsPagingSource(
    internal val teamApi: TeamApi,
    internal val userPreferences: UserPreferencesStore,
    internal val teamId: String
) : PagingSource<Int, DonationEntry>() {

    /**
     * With no anchor, 1 / 10 + 1 also gives 1, the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, DonationEntry>): Int? {
        // Divides the anchor position by the page size 10, 1-based; for example, anchor 25 gives key 3.
        return (state.anchorPosition ?: 1) / 10 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DonationEntry> = withContext(Dispatchers.IO) {
        loadDonations(params)
    }
}
