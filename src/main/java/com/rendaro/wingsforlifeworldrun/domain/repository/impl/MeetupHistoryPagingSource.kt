/*
 * Supplies pages of meetup history for one type string to the Paging library, keyed by Int page
 * numbers.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MeetupHistoryPagingSource constructor(
   val connectApi: ConnectApi,
   val userPreferences: UserPreferencesStore,
   val type: String
): PagingSource<Int, MeetupHistoryData>() {
    /**
     * The refresh key comes only from the anchor index, not from the keys of the loaded pages;
     * anchors 0 through 9 and a missing anchor all give page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MeetupHistoryData>): Int? {
        // Turns an item index into a 1-based page key at 10 items per page: anchor 37 gives 4, no
        // anchor gives 1.
        return ((state.anchorPosition)?: 1) / 10 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MeetupHistoryData> {
        // Runs loadMeetupHistoryPage on the IO dispatcher rather than on the dispatcher that
        // Paging calls load from, and returns its LoadResult unchanged.
        return withContext(Dispatchers.IO){
            loadMeetupHistoryPage(params)
        }
   }
}
