/*
 * Loads pages of teams that match a search query and sort order for Paging. Each load asks TeamApi
 * for one 1-based page in the user's first stored language. A successful response becomes a page
 * with neighbour keys. Server, network and unknown failures are logged and become
 * LoadResult.Error.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class TeamSource(
    private val teamApi: TeamApi,
    private val userPreferences: UserPreferences,
    private val query: String,
    private val sorted: TeamSorting
) : PagingSource<Int, Team>() {

    override fun getRefreshKey(state: PagingState<Int, Team>): Int? {
        // Divides the anchor position by 25 and adds 1, so position 60 gives key 3. With no anchor
        // this gives page 1.
        return state.anchorPosition.let {
            (it ?: 0) / 25 + 1
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Team> = withContext(Dispatchers.IO) {
        // A null, zero or negative key falls back to page 1, so the first load and any bad key
        // both fetch the first page.
        val page = params.key.takeIf { it != null && it > 0 } ?: 1
        when (val response = teamApi.getTeams(userPreferences.getLanguageFirst(), page, query, sorted)) {
            is NetworkResponse.Success -> {
                val body = response.body
                // Keys stop at both ends: page 1 has no prevKey, and with totalPages 3, page 3 has
                // no nextKey. Missing pagination counts as a single page.
                LoadResult.Page(
                    data = body.data,
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if (page < (body.pagination?.totalPages ?: 1)) page + 1 else null
                )
            }
            is NetworkResponse.ServerError -> {
                Timber.a("ServerError: code ${response.code} body ${response.body}")
                // A server error whose body has no errors field becomes a ServiceException with an
                // empty message.
                LoadResult.Error(exception = ServiceException(response.body?.errors ?: ""))
            }
            is NetworkResponse.NetworkError -> {
                Timber.b("NetworkError ${response.error}")
                LoadResult.Error(exception = NetworkException())
            }
            is NetworkResponse.UnknownError -> {
                Timber.b("UnknownError ${response.error}")
                // Reported as an error so Paging shows an error state.
                LoadResult.Error(exception = response.error)
            }
        }
    }
}
