/*
 * Pages attendees of one meetup date, running each load through loadAttendees on the IO dispatcher
 * and deriving refresh keys from the anchor position at five items per page.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AttendingPagingSource(val connectApi: ConnectApi, val userPreferences: UserPreferencesStore, val meetupDateId: String, val query: String?) : PagingSource<Int, Attendee>() {
    override fun getRefreshKey(state: PagingState<Int, Attendee>): Int? {
        // Treats five items as one page with 1-based keys, so anchor 12 gives key 3; with no anchor,
        // 1 / 5 + 1 gives key 1.
        return (state.anchorPosition ?: 1) / 5 + 1
    }
    /**
     * Switching to Dispatchers.IO keeps the loadAttendees work off the dispatcher that Paging
     * calls load from, including refresh loads keyed by getRefreshKey.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Attendee> = withContext(Dispatchers.IO) {
        loadAttendees(params)
    }
}
