/*
 * Declares the team endpoints as a Retrofit interface, and Retrofit generates the implementation.
 * Each suspend method makes one HTTP request and returns a NetworkResponse. That response holds
 * either the decoded body or an ErrorResponse decoded from an error reply. Every method sends the
 * caller's accept-language value. Methods that change data, and getUserTeam, also send an
 * Authorization value that the caller supplies in full. List reads take a page number and return a
 * PageResponse around the list, and getTeam uses the same envelope around a single Team.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.team.CreateTeamResponse
import com.rendaro.wingsforlifeworldrun.model.team.JoinTeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.NewCaptainRequest
import com.rendaro.wingsforlifeworldrun.model.team.NewCommentRequest
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment
import com.rendaro.wingsforlifeworldrun.model.team.TeamId
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import team.MemberStatus
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PATCH

interface TeamApi {

    /**
     * The leading slash makes Retrofit resolve the path against the host root of the base URL,
     * dropping any path the base URL has. The name query is never null, so an empty string is
     * still sent as name= rather than left out. Retrofit turns sort into text with toString()
     * unless a string converter is registered for TeamSorting.
     */
    @GET("/app/v2/teams")
    @Headers("Accept: application/json")
    suspend fun getTeams(
        @Header("accept-language") acceptLanguage: String,
        @Query("page") page: Int,
        @Query("name") query: String,
        @Query("sort") sort: TeamSorting,
    ): NetworkResponse<PageResponse<List<Team>>, ErrorResponse>

    /**
     * Member search uses the q parameter instead of name. userStatus filters members by
     * MemberStatus and becomes query text the same way sort does in getTeams.
     */
    @GET("/app/v2/teams/{teamID}/users")
    @Headers("Accept: application/json")
    suspend fun getTeamMembers(
        @Header("accept-language") acceptLanguage: String,
        @Path("teamID") teamId: String,
        @Query("page") page: Int,
        @Query("q") query: String,
        @Query("userStatus") userStatus: MemberStatus,
    ): NetworkResponse<PageResponse<List<TeamMember>>, ErrorResponse>

    @GET("/app/v2/teams/{teamID}/comments")
    @Headers("Accept: application/json")
    suspend fun getTeamComments(
        @Header("accept-language") acceptLanguage: String,
        @Path("teamID") teamId: String,
        @Query("page") page: Int,
    ): NetworkResponse<PageResponse<List<TeamComment>>, ErrorResponse>

    /**
     * The success type is Unit, so the reply body is not decoded and the new comment is not
     * returned; getTeamComments reads it back.
     */
    @POST("/app/v2/teams/{teamID}/comments")
    @Headers("Accept: application/json")
    suspend fun postTeamComment(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Body request: NewCommentRequest,
    ): NetworkResponse<Unit, ErrorResponse>

    @DELETE("/app/v2/teams/{teamID}/comments/{commentID}")
    @Headers("Accept: application/json")
    suspend fun deleteTeamComment(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Path("commentID") commentId: String,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Reads one team, but the body is still a PageResponse envelope, here around a single Team
     * instead of a list.
     */
    @GET("/app/v2/teams/{teamID}")
    @Headers("Accept: application/json")
    suspend fun getTeam(
        @Header("accept-language") acceptLanguage: String,
        @Path("teamID") teamId: String,
    ): NetworkResponse<PageResponse<Team>, ErrorResponse>

    @GET("/app/v2/teams/{teamId}/donations")
    @Headers("Accept: application/json")
    suspend fun getTeamDonations(
        @Header("accept-language") acceptLanguage: String,
        @Path("teamId") teamId: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<DonationEntry>>, ErrorResponse>

    /**
     * createTeam is the only team write here that decodes a success body, a CreateTeamResponse
     * inside the PageResponse envelope.
     */
    @POST("/app/v2/teams")
    @Headers("Accept: application/json")
    suspend fun createTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body request: TeamRequest,
    ): NetworkResponse<PageResponse<CreateTeamResponse>, ErrorResponse>

    /**
     * Partial update with PATCH that reuses the TeamRequest body type from createTeam.
     */
    @PATCH("/app/v2/teams/{teamID}")
    @Headers("Accept: application/json")
    suspend fun updateTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Body request: TeamRequest,
    ): NetworkResponse<Unit, ErrorResponse>

    @DELETE("/app/v2/teams/{teamID}")
    @Headers("Accept: application/json")
    suspend fun deleteTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
    ): NetworkResponse<Unit, ErrorResponse>

    @POST("/app/v2/teams/{teamID}/users")
    @Headers("Accept: application/json")
    suspend fun joinTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Body request: JoinTeamRequest,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Removes the given user from the team. The user id goes in the path, while joinTeam carries
     * its details in a JoinTeamRequest body.
     */
    @DELETE("/app/v2/teams/{teamID}/users/{userID}")
    @Headers("Accept: application/json")
    suspend fun leaveTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Path("userID") userId: String,
    ): NetworkResponse<Unit, ErrorResponse>

    @POST("/app/v2/teams/{teamID}/{imagePath}")
    @Headers("Accept: application/json")
    @Multipart
    suspend fun uploadImage(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Path("imagePath") imagePath: String,
        @Part image: MultipartBody.Part,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Handing over the captain role is a POST to the transfer sub-path, with the new captain given
     * in NewCaptainRequest.
     */
    @POST("/app/v2/teams/{teamID}/transfer")
    @Headers("Accept: application/json")
    suspend fun switchTeamCaptain(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("teamID") teamId: String,
        @Body request: NewCaptainRequest,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Returns TeamId values for the user identified by the Authorization value, not full Team
     * objects; getTeam fetches the details for each one.
     */
    @GET("/app/v2/users/me/teams")
    @Headers("Accept: application/json")
    suspend fun getUserTeam(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
    ): NetworkResponse<PageResponse<List<TeamId>>, ErrorResponse>
}
