/*
 * Declares the team HTTP endpoints as Retrofit suspend functions. They cover creating, updating,
 * deleting and looking up teams, membership, captain transfer, image upload, member pokes and
 * comments. Every call sends an accept-language header. Every POST, PATCH and DELETE call, plus
 * the captain-team list, also sends an Authorization header, while the other GET calls send none.
 * Each result is an ApiResult whose error side is ErrorResponse, and the list reads are paged
 * through a page query parameter.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamComment
import com.rendaro.wingsforlifeworldrun.domain.entity.TeamMember
import okhttp3.MultipartBody
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import team.MemberStatus
import team.TeamFilter

/**
 * Retrofit puts the token string into the Authorization header exactly as passed, so any scheme
 * prefix must already be part of it.
 */
interface TeamApi {

    /**
     * The payload type argument is Any, so the shape of the created team's response is not checked
     * here.
     */
    @POST("/app/v2/teams")
    suspend fun createTeam(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Body request: TeamRequest,
    ): ApiResult<DataResponse<Any>, ErrorResponse>

    /**
     * Reuses TeamRequest, whose adapter always writes all five fields, so an update sends the full
     * team rather than only the changed fields.
     */
    @PATCH("/app/v2/teams/{teamID}")
    suspend fun updateTeam(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Body request: TeamRequest,
    ): ApiResult<Unit, ErrorResponse>

    @DELETE("/app/v2/teams/{teamID}")
    suspend fun deleteTeam(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
    ): ApiResult<Unit, ErrorResponse>

    /**
     * name and sort are non-null, so both query parameters are always sent; Retrofit leaves out a
     * query parameter only when its value is null.
     */
    @GET("/app/v2/teams")
    suspend fun getTeams(
        @Header("accept-language") language: String,
        @Query("page") page: Int,
        @Query("name") name: String,
        @Query("sort") sort: TeamFilter,
    ): ApiResult<DataResponse<List<Team>>, ErrorResponse>

    @GET("/app/v2/teams/{teamID}")
    suspend fun getTeam(
        @Header("accept-language") language: String,
        @Path("teamID") teamID: String,
    ): ApiResult<DataResponse<Team>, ErrorResponse>

    @POST("/app/v2/teams/{teamID}/users")
    suspend fun joinTeam(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamId: String,
        @Body request: JoinTeamRequest
    ): ApiResult<Unit, ErrorResponse>

    /**
     * The user to remove is named by userID in the path, separately from the token.
     */
    @DELETE("/app/v2/teams/{teamID}/users/{userID}")
    suspend fun leaveTeam(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Path("userID") userID: String,
    ): ApiResult<Unit, ErrorResponse>

    /**
     * No user ID is passed here; the path uses the literal segment me together with the token.
     */
    @GET("/app/v2/users/me/team-captains")
    suspend fun getCaptainTeams(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Query("page") page: Int,
    ): ApiResult<DataResponse<List<Team>>, ErrorResponse>

    /**
     * userStatus defaults to null, and Retrofit drops null query values, so omitting it sends no
     * userStatus parameter at all, while q is always sent.
     */
    @GET("/app/v2/teams/{teamID}/users")
    suspend fun getTeamMembers(
        @Header("accept-language") language: String,
        @Path("teamID") teamID: String,
        @Query("page") page: Int,
        @Query("q") query: String,
        @Query("userStatus") userStatus: MemberStatus? = null,
    ): ApiResult<DataResponse<List<TeamMember>>, ErrorResponse>

    @Multipart
    @POST("/app/v2/teams/{teamID}/{imagePath}")
    suspend fun uploadImage(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Path("imagePath") path: String,
        @Part image: MultipartBody.Part,
    ): ApiResult<Unit, ErrorResponse>

    @POST("/app/v2/teams/{teamID}/transfer")
    suspend fun switchTeamCaptain(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Body newCaptainRequest: NewCaptainRequest,
    ): ApiResult<Unit, ErrorResponse>

    /**
     * The Kotlin parameter memberID is bound to the userID path key.
     */
    @POST("/app/v2/teams/{teamID}/users/{userID}/poke")
    suspend fun notifyMember(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Path("userID") memberID: String,
    ): ApiResult<Unit, ErrorResponse>

    @GET("/app/v2/teams/{teamID}/comments")
    suspend fun getTeamComments(
        @Header("accept-language") language: String,
        @Path("teamID") teamID: String,
        @Query("page") page: Int,
    ): ApiResult<DataResponse<List<TeamComment>>, ErrorResponse>

    @POST("/app/v2/teams/{teamID}/comments")
    suspend fun postTeamComment(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Body newCommentRequest: NewCommentRequest,
    ): ApiResult<Unit, ErrorResponse>

    @DELETE("/app/v2/teams/{teamID}/comments/{commentID}")
    suspend fun deleteTeamComment(
        @Header("accept-language") language: String,
        @Header("Authorization") token: String,
        @Path("teamID") teamID: String,
        @Path("commentID") commentID: String,
    ): ApiResult<Unit, ErrorResponse>
}
