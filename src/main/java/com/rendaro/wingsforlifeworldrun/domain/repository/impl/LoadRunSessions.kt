package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import ab.a_2

internal suspend fun RunSessionSource.loadRunSessions(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, RunSession> {
    // Start at page 1 if the key is undefined or not positive.
    val pageNumber = params.key?.takeIf { it > 0 } ?: 1
    return when (val runsResponse = trainingRunApi.getRunSessionList(
        language = userPreferences.getLanguage(),
        authorization = userPreferences.getUserAuth()?.accessToken.prependBearer,
        page = pageNumber
    )) {
        is NetworkResponse.Success -> {
            val runs = runsResponse.body.data
            // A missing pagination counts as lastPage 1, so there is no next key. With lastPage 3,
            // page 3 gets no next key.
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
            a_2.a.a(logMessage)
            // A null error body gives a ServiceException with an empty message.
            PagingSource.LoadResult.Error(ServiceException(runsResponse.body?.message ?: ""))
        }
        is NetworkResponse.NetworkError -> {
            val logMessage = "NetworkError ${runsResponse.error}"
            a_2.a.b(logMessage)
            // The NetworkException is built without the underlying error.
            PagingSource.LoadResult.Error(NetworkException())
        }
        is NetworkResponse.UnknownError -> {
            a_2.a.b("UnknownError ${runsResponse.error}")
            // Invalid makes Paging drop this source and ask for a new one instead of showing an
            // error.
            PagingSource.LoadResult.Invalid()
        }
    }
}
