/*
 * Supplies pages of captain teams to Android Paging, using integer keys that start at 1. Each load
 * reads the language and auth token from preferences and requests one page from the team API. The
 * ApiResult is then mapped to a Paging result, and every failure becomes a LoadResult.Error. The
 * refresh key divides the anchor position by ten to get a page number.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.data.network.TeamApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kf.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import r7.bearer

class CaptainTeamSource(
    private val teamApi: TeamApi,
    private val userPreferences: UserPreferences
): PagingSource<Int, Any>() {
    /**
     * Maps the anchor position to a 1-based page, e.g. anchor 25 gives page 3. With no anchor it
     * gives page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return (state.anchorPosition ?: 1) / 10 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = withContext(Dispatchers.IO) {
        // Keys below 1 fall back to the first page
        val page = params.key?.takeIf { it > 0 } ?: 1

        val language = userPreferences.getLanguageFirst()
        val userAuth = userPreferences.getUserAuthFirst()
        // With no stored auth, a null token is passed into bearer().
        val result = teamApi.getCaptainTeams(language, userAuth?.accessToken.bearer(), page)

        return@withContext when (result) {
            is ApiResult.Success -> {
                val teams = result.response.data

                // The keys follow the page number and the server's last page. For example, with
                // lastPage 3, page 1 has no prevKey and a nextKey of 2, while page 3 has a prevKey
                // of 2 and no nextKey.
                LoadResult.Page(
                    data = teams,
                    prevKey = if (page <= 1) null else page - 1,
                    nextKey = if (page < result.response.pagination!!.lastPage) page + 1 else null
                )
            }
            is ApiResult.ServerError -> {
                Logger.instance.info("ServerError: code ${result.code} body ${result.errorResponse}")
                // When the error body has no message, ServiceException gets an empty string.
                LoadResult.Error(ServiceException(result.errorResponse?.message ?: ""))
            }
            is ApiResult.NetworkError -> {
                Logger.instance.error("NetworkError ${result.exception}")
                // NetworkException carries no details, so the cause only appears in the log above.
                LoadResult.Error(NetworkException())
            }
            is ApiResult.UnknownError -> {
                Logger.instance.error("UnknownError ${result.exception}")
                // Error lets Paging show an error state rather than reloading.
                LoadResult.Error(ServiceException(""))
            }
        }
    }
}
