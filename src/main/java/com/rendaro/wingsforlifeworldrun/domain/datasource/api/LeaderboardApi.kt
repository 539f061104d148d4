/*
 * Declares three leaderboard queries (global, per event and per team) that share the same headers
 * and q and cursor parameters. All three send Authorization and parse into a CursorResponse of
 * LeaderboardRunner lists, with ErrorResponse for errors. They differ only in the path and the id
 * it carries.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardApi {
    /********************
     *  Leaderboard APIs
     * ******************/
    @GET("/app/v2/leaderboard")
    @Headers("Accept: application/json")
    suspend fun getGlobalLeaderboard(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("q") query: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<CursorResponse<List<LeaderboardRunner>>, ErrorResponse>

    /**
     * Same query shape as the global board, scoped by the eventId segment. q and cursor are
     * non-null, so both are always sent.
     */
    @GET("/app/v2/events/{eventId}/leaderboard")
    @Headers("Accept: application/json")
    suspend fun getRunEventLeaderboard(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("eventId") eventId: String,
        @Query("q") query: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<CursorResponse<List<LeaderboardRunner>>, ErrorResponse>

    /**
     * Scoped by teamId, which Retrofit URL-encodes before putting it into the path.
     */
    @GET("/app/v2/teams/{teamId}/leaderboard")
    @Headers("Accept: application/json")
    suspend fun getTeamLeaderboard(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamId") teamId: String,
        @Query("q") query: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<CursorResponse<List<LeaderboardRunner>>, ErrorResponse>
}
