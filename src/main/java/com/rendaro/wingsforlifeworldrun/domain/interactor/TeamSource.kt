/*
 * Supplies a Paging list of teams from TeamApi, one page per load, on the IO dispatcher. Each load
 * sends the value from preferences.getLanguageFirst as authorization, together with the page, the
 * search query and the TeamFilter. It then turns the result into a Page with neighbour keys or
 * into an Error. getRefreshKey turns the anchor position into a page key for refreshes.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.data.network.TeamApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kf.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ll.a_2
import tf.TeamFilter

class TeamSource(
    private val api: TeamApi,
    private val preferences: UserPreferences,
    private val query: String,
    private val sorted: TeamFilter
) : PagingSource<Int, Team>() {

    override fun getRefreshKey(state: PagingState<Int, Team>): Int {
        // Uses a page size of 25, 1-based, so anchor 60 gives page 3. With no anchor the key is
        // page 1.
        return (state.anchorPosition ?: 1) / 25 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Team> =
        withContext(Dispatchers.IO) {
            // Keys that are null or below 1 become page 1.
            val page = params.key?.takeIf { it > 0 } ?: 1
            val auth = preferences.getLanguageFirst()

            return@withContext when (val result = api.getTeams(auth, page, query, sorted)) {
                is b_2.c_2 -> {
                    val data = result.a.data
                    // The server's data is passed through unfiltered; with lastPage 5, page 1
                    // gives prev null and next 2, and page 5 gives prev 4 and next null.
                    LoadResult.Page(
                        data,
                        if (page <= 1) null else page - 1,
                        if (page < result.a.pagination!!.lastPage) page + 1 else null
                    )
                }
                is b_2.b_3 -> {
                    a_2.a.a("ServerError: code ${result.b} body ${result.a}")
                    // A null body or message gives an exception with an empty message.
                    LoadResult.Error(ServiceException(result.a?.message.orEmpty()))
                }
                is b_2.a_2 -> {
                    a_2.a.b("NetworkError ${result.a}")
                    LoadResult.Error(NetworkException())
                }
                is b_2.d_2 -> {
                    a_2.a.b("UnknownError ${result.a}")
                    // The d_2 payload's toString becomes the exception message.
                    LoadResult.Error(ServiceException(result.a.toString()))
                }
            }
        }
}
