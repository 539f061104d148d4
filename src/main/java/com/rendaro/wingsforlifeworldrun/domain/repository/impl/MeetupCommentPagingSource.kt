/*
 * Supplies pages of comments for one meetup to the Paging library, keyed by Int page numbers.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ConnectApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MeetupCommentPagingSource constructor(
    val connectApi: ConnectApi,
    val userPreferences: UserPreferencesStore,
    val meetupId: String
) : PagingSource<Int, MeetupComment>() {
    /**
     * The refresh key comes only from the anchor index, not from the keys of the loaded pages;
     * anchors 0 through 9 all map to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, MeetupComment>): Int? {
        // Page key assumes 10 comments per page, 1-based: anchor 25 gives 3, with no anchor 1.
        return ((state.anchorPosition) ?: 1) / 10 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MeetupComment> {
        // Runs loadMeetupCommentPage on the IO dispatcher rather than on the dispatcher that
        // Paging calls load from, and returns its LoadResult unchanged.
        return withContext(Dispatchers.IO) {
            loadMeetupCommentPage(params)
        }
    }
}
