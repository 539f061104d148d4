/*
 * Retrofit API for a team's member leaderboard, paged by query parameters. For example, teamId
 * "abc", page 2 and perPage 20 send GET /api/teams/abc/members?page=2&perPage=20 with an
 * accept-language header. The leading slash resolves against the base URL's host.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.RunnerStats
import result.ApiResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardApi {

    @GET("/api/teams/{teamId}/members")
    suspend fun getTeamLeaderboard(
        @Header("accept-language") acceptLanguage: String,
        @Path("teamId") teamId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ApiResult<DataResponse<List<RunnerStats>>, ErrorResponse>
}
