package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import logging.Logger
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import kotlinx.coroutines.Dispatchers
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
     * becomes the next key. The search query is sent only with the first page, when there is no
     * cursor; later pages rely on the cursor alone. A null cursor ends paging in that direction.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, EventParticipant> =
        withContext(Dispatchers.IO) {
            when (
                val apiResponse = eventApi.getEventParticipants(
                    userPreferences.getLanguage(),
                    eventId,
                    if (params.key.isNullOrEmpty()) query.orEmpty() else "",
                    params.key.orEmpty()
                )
            ) {
                is NetworkResponse.Success -> {
                    LoadResult.Page(
                        data = apiResponse.body.data,
                        prevKey = apiResponse.body.pagination?.prevCursor,
                        nextKey = apiResponse.body.pagination?.nextCursor,
                    )
                }
                is NetworkResponse.ServerError -> {
                    Logger.debug("ServerError: code ${apiResponse.code} body ${apiResponse.body}")
                    // An empty message is used when the error body carries none.
                    LoadResult.Error(ServiceException(apiResponse.body?.message ?: ""))
                }
                is NetworkResponse.NetworkError -> {
                    Logger.error("NetworkError ${apiResponse.error}")
                    LoadResult.Error(NetworkException())
                }
                is NetworkResponse.UnknownError -> {
                    Logger.error("UnknownError ${apiResponse.error}")
                    // The error is reported to Paging so it can be shown and retried on request.
                    LoadResult.Error(apiResponse.error)
                }
            }
        }
}
