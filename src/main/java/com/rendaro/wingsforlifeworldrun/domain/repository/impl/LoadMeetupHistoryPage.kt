/*
 * Loads one page of meetups of the stored type for a paging source, using the page number itself
 * as the paging key. The request carries the user's language and the stored access token with a
 * bearer prefix. The network response becomes either a page with neighbouring keys or an error
 * result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupHistoryData
import logging.Logger

internal suspend fun MeetupHistoryPagingSource.loadMeetupHistoryPage(
    params: PagingSource.LoadParams<Int>
): PagingSource.LoadResult<Int, MeetupHistoryData> {
    // номер стректы так же означает и страницу
    val start = params.key?.takeIf { it > 0 } ?: 1

    val response = connectApi.getMeetupsByType(
        acceptLanguage = userPreferences.getLanguage(),
        authToken = userPreferences.getUserAuth()?.accessToken.prependBearer(),
        type = type,
        // номер стректы так же означает и страницу
        page = start
    )

    // смотрим ответ
    return when (response) {
        is NetworkResponse.Success -> {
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
            // Connectivity failures are reported as NetworkException rather than the raw error.
            return LoadResult.Error(NetworkException())
        }

        is NetworkResponse.ServerError -> {
            Logger.logger.w("ServerError: code ${response.code} body ${response.body}")
            // Uses the server's message, or an empty string when the body or its message is null.
            LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
        }

        is NetworkResponse.UnknownError -> {
            Logger.logger.e("UnknownError " + response.error)
            // An unknown error is surfaced as an error result.
            LoadResult.Error(response.error)
        }
    }
}
