package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import logging.Logger2

/**
 * The search query is sent only with the first page, when there is no cursor; later pages rely on
 * the cursor alone. A null cursor ends paging in that direction.
 */
private suspend fun EventParticipantSource.load(
        params: PagingSource.LoadParams<String>
    ): PagingSource.LoadResult<String, EventParticipant> = when (
        val apiResponse = eventApi.getEventParticipants(
            userPreferences.getLanguage(),
            eventId,
            if (params.key.isNullOrEmpty()) query else null,
            params.key
        )
        ) {
        is NetworkResponse.Success -> {
            PagingSource.LoadResult.Page(
                data = apiResponse.body.data,
                prevKey = apiResponse.body.pagination?.prevCursor,
                nextKey = apiResponse.body.pagination?.nextCursor,
            )
        }
        is NetworkResponse.ServerError -> {
            Logger2.d("ServerError: code ${apiResponse.code} body ${apiResponse.body}")
            // An empty message is used when the error body carries none.
            PagingSource.LoadResult.Error(ServiceException(apiResponse.body?.message ?: ""))
        }
        is NetworkResponse.NetworkError -> {
            Logger2.e("NetworkError ${apiResponse.error}")
            PagingSource.LoadResult.Error(NetworkException())
        }
        is NetworkResponse.UnknownError -> {
            Logger2.e("UnknownError ${apiResponse.error}")
            // Invalid makes Paging drop this source and build a new one instead of showing an
            // error.
            PagingSource.LoadResult.Invalid()
        }
    }
