package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import logging.Logger

/**
 * Loads comments for meetupId with no authorization passed. Keys are 1-based pages, and a missing
 * or non-positive key means page 1.
 */
internal suspend fun MeetupCommentPagingSource.loadMeetupCommentPage(
    params: PagingSource.LoadParams<Int>
): PagingSource.LoadResult<Int, MeetupComment> {
    // номер стректы так же означает и страницу
    val start = params.key?.takeIf { it > 0 } ?: 1

    val response = connectApi.getMeetupComments(
        acceptLanguage = userPreferences.getLanguage(),
        meetupId = meetupId,
        // номер стректы так же означает и страницу
        page = start
    )

    // смотрим ответ
    return when (response) {
        is NetworkResponse.Success -> {
            // A response without pagination is treated as a single page, so nextKey is null.
            LoadResult.Page(
                // на первой странице предыдущей нет
                prevKey = if (start <= 1) null else start - 1,
                // на последней странице ставим ничего - значит список закончился
                nextKey = if (start < (response.body.pagination?.lastPage ?: 1)) start + 1 else null,
                // результат
                data = response.body.data
            )
        }

        is NetworkResponse.NetworkError -> {
            Logger.logger.e("NetworkError " +
                    response.error)
            return LoadResult.Error(NetworkException())
        }

        is NetworkResponse.ServerError -> {
            Logger.logger.w("ServerError: code ${response.code} body ${response.body}")
            // A server error without a body gives a ServiceException with an empty message.
            LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
        }

        is NetworkResponse.UnknownError -> {
            Logger.logger.e("UnknownError " + response.error)
            // An unknown error is surfaced as an error result.
            LoadResult.Error(response.error)
        }
    }
}
