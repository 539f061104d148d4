/*
 * Loads one page of attendees for a meetup date from the remote API and turns the network response
 * into a Paging result. Page keys are 1-based integers. A successful call yields a page with
 * neighbouring keys, and each kind of failure is logged and becomes an error result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.connect.Attendee
import logging.Logger

internal suspend fun AttendingPagingSource.loadAttendees(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Attendee> {
    // A missing key (the first load) or a key of zero or less falls back to page 1; for example,
    // key 0 loads page 1.
    val page = params.key?.takeIf { it > 0 } ?: 1
    val language = userPreferences.getLanguage()
    return when (val response = connectApi.getMeetupAttendeesForDate(
        language,
        meetupDateId,
        page,
        query,
    )) {
        is NetworkResponse.Success -> {
            val data = response.body
            // Paging stops where a key is null. Page 1 has no previous key. With lastPage 3, page
            // 3 gets a null next key. If pagination is absent, lastPage counts as 1, so only one
            // page is ever loaded.
            PagingSource.LoadResult.Page(
                data = data.data,
                prevKey = if(page<=1) null else page-1,
                nextKey = if (page>= (data.pagination?.lastPage ?: 1)) null else page+1
            )
        }
        is NetworkResponse.ServerError -> {

            Logger.e("ServerError: code ${response.code} body ${response.body}")

            // The message comes from the error body, and a null body or message becomes an empty
            // string.
            PagingSource.LoadResult.Error(
                ServiceException(
                    message = response.body?.message.orEmpty(),
                )
            )
        }
        is NetworkResponse.NetworkError -> {

            Logger.w("NetworkError ${response.error}")

            PagingSource.LoadResult.Error(
                NetworkException()
            )
        }
        is NetworkResponse.UnknownError -> {
            Logger.w("UnknownError ${response.error}")

            // An unknown error is surfaced as an error result.
            PagingSource.LoadResult.Error(
                response.error
            )
        }
    }
}
