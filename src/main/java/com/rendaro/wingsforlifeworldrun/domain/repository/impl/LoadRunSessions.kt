/*
 * Loads one page of run sessions for the paging source. It fetches the page from the training-run
 * API with the stored language and the bearer-prefixed access token. A successful response becomes
 * a Paging page with neighbouring keys. Any failure is logged and returned as an error result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import logging.Logger

internal suspend fun RunSessionPagingSource.loadRunSessions(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, RunSession> {
    // Start at page 1 if the key is undefined or not positive.
    val pageNumber = params.key?.takeIf { it > 0 } ?: 1
    return when (val runsResponse = trainingRunApi.getRunSessionList(
        userPreferences.getLanguage(),
        userPreferences.getUserAuth()?.accessToken.prependBearer(),
        pageNumber
    )) {
        is NetworkResponse.Success -> {
            val runs = runsResponse.body.data
            // Keys follow the 1-based page number: on page 2 with lastPage 3, prevKey is 1 and
            // nextKey is 3. A missing pagination block counts as lastPage 1, so no next page is
            // offered.
            PagingSource.LoadResult.Page(
                data = runs,
                prevKey = if (pageNumber > 1) pageNumber - 1 else null, // Only previous page can exist if greater than 1.
                nextKey = if (pageNumber < runsResponse.body.pagination?.lastPage ?: 1) pageNumber + 1 else null // Only next page can exist if less than lastPage value.
            )
        }
        is NetworkResponse.ServerError -> {
            val logMessage = "ServerError: " +
                "code ${runsResponse.code} " +
                "body ${runsResponse.body}"
            Logger.error(logMessage)
            // A server error with no body or no message yields a ServiceException with an empty
            // message.
            PagingSource.LoadResult.Error(ServiceException(runsResponse.body?.message ?: ""))
        }
        is NetworkResponse.NetworkError -> {
            Logger.error("NetworkError ${runsResponse.error}")
            PagingSource.LoadResult.Error(NetworkException())
        }
        is NetworkResponse.UnknownError -> {
            Logger.error("UnknownError ${runsResponse.error}")
            // Error lets Paging show the failure to the user.
            PagingSource.LoadResult.Error(runsResponse.error)
        }
    }
}
