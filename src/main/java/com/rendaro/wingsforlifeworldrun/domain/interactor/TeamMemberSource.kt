/*
 * Feeds a Paging list with the members of one team, fetched page by page from TeamApi on the IO
 * dispatcher. Paging calls load with an Int page key. load sends the value from
 * preferences.getLanguageFirst as the authorization argument, together with teamId, the page, the
 * query and the status filter. It then turns each of the four result cases into either a Page with
 * neighbour keys or an Error. getRefreshKey maps the list's anchor position back to a page key
 * when the list is refreshed.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.data.network.TeamApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kf.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ll.a_2
import tf.MemberStatus

class TeamMemberSource(
    private val api: TeamApi,
    private val preferences: UserPreferences,
    private val teamId: String,
    private val query: String,
    private val status: MemberStatus,
    private val excludeId: String?
) : PagingSource<Int, TeamMember>() {

    override fun getRefreshKey(state: PagingState<Int, TeamMember>): Int {
        // Divides the anchor position by a page size of 10, 1-based, so anchor 35 gives page 4.
        // With no anchor it gives page 1.
        return (state.anchorPosition ?: 1) / 10 + 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeamMember> =
        withContext(Dispatchers.IO) {
            // A null, zero or negative key falls back to page 1, so the first load and any invalid
            // key both start at the first page.
            val page = params.key?.takeIf { it > 0 } ?: 1
            val auth = preferences.getLanguageFirst()

            return@withContext when (val result =
                api.getTeamMembers(auth, teamId, page, query, status)) {
                is b_2.c_2 -> {
                    // Removing the member whose id equals excludeId can leave a page shorter than
                    // the server's page, while the keys below still count server pages.
                    val data = result.a.data.filter { it.id != excludeId }
                    // prevKey is null on page 1 and nextKey is null once page reaches lastPage,
                    // which tells Paging where to stop; with lastPage 3, page 3 gives prev 2 and
                    // next null.
                    LoadResult.Page(
                        data,
                        if (page <= 1) null else page - 1,
                        if (page < result.a.pagination!!.lastPage) page + 1 else null
                    )
                }
                is b_2.b_3 -> {
                    a_2.a.a("ServerError: code ${result.b} body ${result.a}")
                    // A missing body or message yields a ServiceException with an empty message.
                    LoadResult.Error(ServiceException(result.a?.message.orEmpty()))
                }
                is b_2.a_2 -> {
                    a_2.a.b("NetworkError ${result.a}")
                    LoadResult.Error(NetworkException())
                }
                is b_2.d_2 -> {
                    a_2.a.b("UnknownError ${result.a}")
                    // Report the failure as an error so the caller can show it and retry.
                    LoadResult.Error(ServiceException(result.a.toString()))
                }
            }
        }
}
