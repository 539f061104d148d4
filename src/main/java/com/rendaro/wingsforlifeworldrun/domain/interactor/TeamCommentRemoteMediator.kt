/*
 * Feeds Paging with team comments by fetching pages from TeamApi in the user's language and
 * caching them in TeamDatabase through teamDao. REFRESH restarts at page 1 and PREPEND always
 * reports the end. APPEND asks for the page after the one held in the pagination field, which each
 * b_2.c_2 result overwrites. The other cases become MediatorResult.Error with a distinct exception
 * each and leave the cache untouched.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.rendaro.wingsforlifeworldrun.data.memory.TeamDatabase
import com.rendaro.wingsforlifeworldrun.data.network.Pagination
import com.rendaro.wingsforlifeworldrun.data.network.TeamApi
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import kf.b_2
import ll.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalPagingApi::class)
class TeamCommentRemoteMediator(
    private val teamApi: TeamApi,
    private val teamDb: TeamDatabase,
    private val userPreferences: UserPreferences,
    private val teamId: String?
) : RemoteMediator<Int, TeamComment>() {

    /**
     * Page metadata from the last b_2.c_2 result, kept only while currentPage is below lastPage.
     * Null means no further page is known, and it is also what marks the end of pagination.
     */
    private var pagination: Pagination? = null

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, TeamComment>
    ): MediatorResult {
        return withContext(Dispatchers.IO) {
            val language = userPreferences.getLanguageFirst()

            val pageToLoad = when (loadType) {
                LoadType.REFRESH -> null
                // Nothing is fetched before the first page, so PREPEND returns at once without a
                // request.
                LoadType.PREPEND -> return@withContext MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // With pagination at currentPage 2 this asks for page 3. When pagination is
                    // null the key is null, and the fallback below turns it into page 1.
                    pagination?.let { it.currentPage + 1 }
                }
            }

            val page = pageToLoad ?: 1
            val result = teamApi.getTeamComments(language, teamId, page)
            return@withContext when (result) {
                is b_2.c_2 -> {
                    pagination = result.a.pagination.let {
                        // currentPage 5 of lastPage 5 clears the field, so the result reports
                        // endOfPaginationReached, as it also does when the response has no
                        // pagination.
                        if (it != null && it.currentPage < it.lastPage) {
                            it
                        } else {
                            null
                        }
                    }
                    // On REFRESH the cached comments are replaced in one transaction only once the
                    // new page has arrived, so a failed request keeps them.
                    teamDb.withTransaction {
                        if (loadType == LoadType.REFRESH) {
                            teamDb.teamDao().clearComments()
                        }
                        teamDb.teamDao().insertComments(result.a.data)
                    }
                    MediatorResult.Success(
                        endOfPaginationReached = pagination == null
                    )
                }

                is b_2.b_3 -> {
                    a_2.a.a("ServerError: code ${result.b} body ${result.a}")
                    // A null body gives an empty exception message.
                    MediatorResult.Error(ServiceException(result.a?.message.orEmpty()))
                }

                is b_2.a_2 -> {
                    a_2.a.b("NetworkError ${result.a}")
                    MediatorResult.Error(NetworkException())
                }

                is b_2.d_2 -> {
                    a_2.a.b("UnknownError ${result.a}")
                    MediatorResult.Error(IllegalStateException())
                }
            }
        }
    }
}
