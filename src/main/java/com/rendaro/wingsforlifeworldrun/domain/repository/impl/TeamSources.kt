package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import logging.Logger

/**
 * A page-numbered response as a paging page: pages start at 1, and a response without pagination
 * counts as the only page. Server errors carry the server's message; an unknown error is reported
 * as an error too, so Paging does not keep reloading.
 */
internal fun <T : Any> pageOf(
    page: Int,
    response: NetworkResponse<PageResponse<List<T>>, ErrorResponse>,
    keep: (T) -> Boolean = { true },
): PagingSource.LoadResult<Int, T> = when (response) {
    is NetworkResponse.Success -> PagingSource.LoadResult.Page(
        data = response.body.data.filter(keep),
        prevKey = if (page <= 1) null else page - 1,
        nextKey = if (page < (response.body.pagination?.lastPage ?: 1)) page + 1 else null,
    )
    is NetworkResponse.ServerError -> {
        Logger.debug("ServerError: code ${response.code} body ${response.body}")
        PagingSource.LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
    }
    is NetworkResponse.NetworkError -> {
        Logger.error("NetworkError ${response.error}")
        PagingSource.LoadResult.Error(NetworkException())
    }
    is NetworkResponse.UnknownError -> {
        Logger.error("UnknownError ${response.error}")
        PagingSource.LoadResult.Error(response.error)
    }
}

/** A cursor response as a paging page; the cursors of its meta are the keys. */
internal fun <T : Any> cursorPageOf(
    response: NetworkResponse<CursorResponse<List<T>>, ErrorResponse>,
): PagingSource.LoadResult<String, T> = when (response) {
    is NetworkResponse.Success -> PagingSource.LoadResult.Page(
        data = response.body.data,
        prevKey = response.body.pagination?.prevCursor,
        nextKey = response.body.pagination?.nextCursor,
    )
    is NetworkResponse.ServerError -> {
        Logger.debug("ServerError: code ${response.code} body ${response.body}")
        PagingSource.LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
    }
    is NetworkResponse.NetworkError -> {
        Logger.error("NetworkError ${response.error}")
        PagingSource.LoadResult.Error(NetworkException())
    }
    is NetworkResponse.UnknownError -> {
        Logger.error("UnknownError ${response.error}")
        PagingSource.LoadResult.Error(response.error)
    }
}

/** A page of a team's members with the given status, leaving out the current captain. */
internal suspend fun TeamMemberSource.loadMembers(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, TeamMember> {
    val page = params.key?.takeIf { it > 0 } ?: 1
    val response = teamApi.getTeamMembers(userPreferences.getLanguage(), teamId, page, query, status)
    return pageOf(page, response) { it.id != currentCaptain }
}

/** A page of the teams the user captains. */
internal suspend fun CaptainTeamSource.loadCaptainTeam(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Team> {
    val page = params.key?.takeIf { it > 0 } ?: 1
    val response = accountApi.getCaptainTeams(
        userPreferences.getLanguage(),
        userPreferences.getUserAuth()?.accessToken.prependBearer(),
        page,
    )
    return pageOf(page, response)
}

/** A page of a team's leaderboard, searched by name; the first page has no cursor. */
internal suspend fun TeamLeaderboardSource.loadLeaderboard(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, LeaderboardRunner> =
    cursorPageOf(
        leaderboardApi.getTeamLeaderboard(
            userPreferences.getLanguage(),
            userPreferences.getUserAuth()?.accessToken.prependBearer(),
            teamId,
            query.orEmpty(),
            params.key.orEmpty(),
        )
    )

/** A page of the team search; the total number of teams found is reported with each page. */
internal suspend fun loadTeams(
    params: PagingSource.LoadParams<Int>,
    teamApi: TeamApi,
    userPreferences: UserPreferencesStore,
    query: String,
    sorted: TeamSorting,
    reportResultCount: suspend (Int) -> Unit,
): PagingSource.LoadResult<Int, Team> {
    val page = params.key?.takeIf { it > 0 } ?: 1
    val response = teamApi.getTeams(userPreferences.getLanguage(), page, query, sorted)
    if (response is NetworkResponse.Success) reportResultCount(response.body.pagination?.total ?: response.body.data.size)
    return pageOf(page, response)
}

/** The posts of a team's feed, newest first as the server pages them. */
internal class TeamFeedSource(
    private val teamApi: TeamApi,
    private val userPreferences: UserPreferencesStore,
    private val teamId: String,
) : PagingSource<Int, com.rendaro.wingsforlifeworldrun.model.team.TeamComment>() {
    override fun getRefreshKey(state: androidx.paging.PagingState<Int, com.rendaro.wingsforlifeworldrun.model.team.TeamComment>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, com.rendaro.wingsforlifeworldrun.model.team.TeamComment> {
        val page = params.key?.takeIf { it > 0 } ?: 1
        return pageOf(page, teamApi.getTeamComments(userPreferences.getLanguage(), teamId, page))
    }
}
