/*
 * Feeds a team's comments into the transient database for Paging, one server page per load. The
 * last pagination returned is kept in memory; refresh clears it, and append uses it to request the
 * next page. Prepend never loads. A success upserts the comments under the team id and ends paging
 * once the paginated count reaches the total. A failed response becomes a mediator error.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.TransientDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.common.Pagination
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@ExperimentalPagingApi
internal class TeamCommentRemoteMediator(
    private val teamApi: TeamApi,
    private val teamDb: TransientDatabase,
    private val userPreferences: UserPreferencesStore,
    private val teamId: String
): RemoteMediator<Int, TeamComment>() {
    /**
     * Null before the first load and after a refresh; an append while it is null ends paging
     * without a request.
     */
    private var pagination: Pagination? = null

    override suspend fun load(loadType: LoadType, state: PagingState<Int, TeamComment>): MediatorResult =
        withContext(Dispatchers.IO) {
            when (loadType) {
                LoadType.REFRESH -> pagination = null
                LoadType.PREPEND -> return@withContext MediatorResult.Success(
                    endOfPaginationReached = true
                )
                LoadType.APPEND -> {
                    if (pagination == null) return@withContext MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            val response = teamApi.getComments(
                lang = userPreferences.language(),
                token = userPreferences.getUserAuth()?.accessToken.prependBearer(),
                teamId = teamId,
                start = pagination?.let { it.currentPage + 1 } ?: 1
            )

            when (response) {
                is NetworkResponse.Success -> {
                    teamDb.upsertTeamComments(
                        query = teamId,
                        teamComments = response.body.comments
                    )

                    pagination = response.body.pagination
                    val count = pagination?.paginatedItemCount ?: 0
                    val total = pagination?.totalCount ?: 0
                    // For example, 20 of 45 continues paging. A missing pagination gives 0 >= 0,
                    // which ends paging.
                    MediatorResult.Success(endOfPaginationReached = count >= total)
                }
                is NetworkResponse.Error -> {
                    // A null error is replaced by an IllegalStateException, so Paging always
                    // receives a throwable.
                    MediatorResult.Error(response.error ?: IllegalStateException())
                }
            }
        }
}
