/*
 * Loads a team's leaderboard entries from LeaderboardApi for Paging, 15 per page in the user's
 * language, with 1-based integer page keys. getRefreshKey maps the anchor position back to the
 * page that holds it. load turns each result case either into a Page with neighbouring keys or
 * into a LoadResult.Error.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.data.network.LeaderboardApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.BaseLeaderboardEntry
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kf.b_2
import ll.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeamLeaderboardSource(
    private val leaderboardApi: LeaderboardApi,
    private val userPreferences: UserPreferences,
    private val teamId: String
) : PagingSource<Int, BaseLeaderboardEntry>() {

    override fun getRefreshKey(state: PagingState<Int, BaseLeaderboardEntry>): Int? {
        // 15 matches the page size requested below; keys are 1-based. Anchor 47 gives key 4. A
        // null anchor gives page 1.
        return (state.anchorPosition ?: 1) / 15 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BaseLeaderboardEntry> {
        return withContext(Dispatchers.IO) {
            // A null, zero or negative key, such as 0 or -2, starts at page 1.
            val page = params.key?.takeIf { it > 0 } ?: 1
            val language = userPreferences.getLanguageFirst()

            val result =
                leaderboardApi.getTeamLeaderboard(
                    language,
                    teamId,
                    page,
                    15
                )
            when (result) {
                is b_2.c_2 -> {
                    LoadResult.Page(
                        data = result.a.data,
                        prevKey = if (page <= 1) null else page.minus(1),
                        nextKey = result.a.pagination!!.let {
                            // With lastPage 3, page 2 gives nextKey 3 and page 3 gives null, which
                            // ends appending.
                            if (page < it.lastPage) {
                                page.plus(1)
                            } else {
                                null
                            }
                        }
                    )
                }

                is b_2.b_3 -> {
                    a_2.a.a("ServerError: code ${result.b} body ${result.a}")
                    // A null body yields an empty message.
                    LoadResult.Error(ServiceException(result.a?.message.orEmpty()))
                }

                is b_2.a_2 -> {
                    a_2.a.b("NetworkError ${result.a}")
                    LoadResult.Error(NetworkException())
                }

                is b_2.d_2 -> {
                    a_2.a.b("UnknownError ${result.a}")
                    // Reported as an error like the other failures, so Paging stops and can retry.
                    LoadResult.Error(ServiceException(""))
                }
            }
        }
    }
}
