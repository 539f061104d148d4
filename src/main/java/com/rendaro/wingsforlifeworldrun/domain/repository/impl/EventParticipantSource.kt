package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class EventParticipantSource(
    private val eventApi: EventApi,
    private val userPreferences: UserPreferencesStore,
    private val eventId: String,
    private val query: String?
) : PagingSource<String, EventParticipant>() {

    /**
     * Returning null makes a refresh restart from the first page instead of near the last
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, EventParticipant>): String? {
        return null
    }

    /**
     * Paging is cursor-based: a null key requests the first page, and each response's nextCursor
     * becomes the next key.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, EventParticipant> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The current user id is read on every load, so a changed login applies from the
                // next page.
                val currentId = userPreferences.getUserId().first()
                eventApi.getEventParticipants(
                    eventId,
                    currentId,
                    query,
                    params.key,
                    params.loadSize
                )
            }.fold(
                { response ->
                    LoadResult.Page(
                        data = response.participants,
                        prevKey = null,
                        nextKey = response.nextCursor
                    )
                },
                {
                    // Any failure, including the user-id read, becomes an error page rather than
                    // propagating.
                    LoadResult.Error(it)
                }
            )
        }
}
