/*
 * Declares the backend's account, login, profile, participant, team, terms and audio-config
 * endpoints as a Retrofit interface of suspend functions. Each call returns a NetworkResponse
 * holding either the parsed success body or the error body type given as the second type argument,
 * so callers branch on the result instead of catching HTTP failures. Nearly every call takes an
 * accept-language header value, and calls on protected resources also take the Authorization
 * header text, which is sent exactly as passed. Paths beginning with "/" resolve from the host
 * root, while the others are appended to the base URL's own path.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTermRequest
import com.rendaro.wingsforlifeworldrun.model.account.AuthErrorResponse
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityBody
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityResponse
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.RequestEmail
import com.rendaro.wingsforlifeworldrun.model.account.RequestPassword
import com.rendaro.wingsforlifeworldrun.model.account.RequestPasswordResponse
import com.rendaro.wingsforlifeworldrun.model.account.SocialLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.audio.AudioScript
import com.rendaro.wingsforlifeworldrun.model.audio.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResponse
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.participant.UpdateRaceTokenData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.model.team.Team
import com.rendaro.wingsforlifeworldrun.model.user.UserTermsResponse
import fcm.FcmTokenRequest
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {

    /**
     * Success carries no body (Unit); on failure the server's error is parsed as ErrorResponse.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("app/v2/users/me/email")
    suspend fun changeEmail(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body email: ChangeEmailRequest
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * The error type is Unit, so a rejected password change returns no parsed error details,
     * unlike changeEmail.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("app/v2/users/me/password")
    suspend fun changePassword(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body passwordInfo: PasswordInfo
    ): NetworkResponse<Unit, Unit>

    /**
     * Sent to the same path that getOpenTerms reads with GET.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/v2/users/me/terms/open")
    suspend fun acceptTerms(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body acceptedTermRequest: AcceptedTermRequest,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * No Authorization header because the user does not exist yet; the success body stays a raw
     * ResponseBody for the caller to read, and failures parse as AuthErrorResponse.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("app/v2/users")
    suspend fun registerUser(
        @Header("accept-language") acceptLanguage: String,
        @Body body: RegisterUserBody
    ): NetworkResponse<ResponseBody, AuthErrorResponse>

    /**
     * Exchanges the credentials in the body for a UserAuth; this call and socialLogin are the only
     * sign-in calls that need no token.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/token")
    suspend fun standardLogin(
        @Header("accept-language") acceptLanguage: String,
        @Body body: StandardLoginBody
    ): NetworkResponse<UserAuth, ErrorResponse>

    /**
     * The provider fills the last path segment and Retrofit URL-encodes it. The error type is
     * Unit, so a failed social login carries no parsed reason.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/token/social/{provider}")
    suspend fun socialLogin(
        @Path("provider") provider: String,
        @Header("accept-language") acceptLanguage: String,
        @Body body: SocialLoginBody
    ): NetworkResponse<UserAuth, Unit>

    /**
     * The request has no body, so only Accept is declared; the credential to refresh travels in
     * the Authorization header as given.
     */
    @POST("auth/v1/token/refresh")
    @Headers("Accept: application/json")
    suspend fun refresh(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): NetworkResponse<UserAuth, ErrorResponse>

    /**
     * Unlike almost every other call here, no accept-language header is sent.
     */
    @Headers("Accept: application/json")
    @POST("auth/v1/token/new-expired-ttl-token")
    suspend fun getExpiredToken(
        @Header("Authorization") authorization: String
    ): NetworkResponse<UserAuth, ErrorResponse>


    /**
     * Returns a RequestPasswordResponse on success, while requestEmail below ignores the response
     * body on success and failure.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/password/email")
    suspend fun requestPassword(
        @Header("accept-language") acceptLanguage: String,
        @Body body: RequestPassword
    ): NetworkResponse<RequestPasswordResponse, ErrorResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/forgot")
    suspend fun requestEmail(
        @Header("accept-language") acceptLanguage: String,
        @Body body: RequestEmail
    ): NetworkResponse<Unit, Unit>

    /**
     * The participant id becomes a path segment; the body carries the new race-token data.
     */
    @POST("app/v2/participants/{participantId}/race-token")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun updateRaceToken(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("participantId") participantId: String,
        @Body data: UpdateRaceTokenData,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Removes one participant record of the signed-in user, chosen by id; success has no body.
     */
    @DELETE("/app/v2/participants/{participantId}")
    @Headers("Accept: application/json")
    suspend fun deleteParticipant(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("participantId") participantId: String
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * No token is required, so this can run before registration; the answer arrives wrapped in
     * PageResponse and failures parse as AuthErrorResponse, matching registerUser.
     */
    @POST("app/v2/users/check-email")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getEmailAvailability(
        @Header("accept-language") acceptLanguage: String,
        @Body body: EmailAvailabilityBody
    ): NetworkResponse<PageResponse<EmailAvailabilityResponse>, AuthErrorResponse>

    /**
     * Fetches any user's profile by id rather than the caller's own; the payload is wrapped in
     * PageResponse.
     */
    @GET("app/v2/users/{userId}")
    @Headers("Accept: application/json")
    suspend fun getUserProfile(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String
    ): NetworkResponse<PageResponse<UserProfile>, ErrorResponse>

    /**
     * The page number is a required Int query parameter, so every request names a page explicitly.
     */
    @GET("app/v2/users/{userId}/donations")
    @Headers("Accept: application/json")
    suspend fun getUserDonations(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<DonationEntry>>, ErrorResponse>

    /**
     * The run type query text comes from Retrofit's string conversion of the enum, which is its
     * toString() unless a string converter is registered, so renaming constants can change the
     * request.
     */
    @GET("/app/v2/users/{userId}/runs")
    @Headers("Accept: application/json")
    suspend fun getRaceSessionList(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Query("runType") runType: RunSessionType
    ): NetworkResponse<PageResponse<List<RunSession>>, ErrorResponse>

    /**
     * Fetches the information needed before reporting the resource named in the query;
     * submitReport posts the filled-in report.
     */
    @GET("/app/v2/moderations/create")
    @Headers("Accept: application/json")
    suspend fun getModerationInfo(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("resource") resource: String
    ): NetworkResponse<PageResponse<ReportResponse>, ErrorResponse>

    /**
     * Needs no Authorization header, so it can run before sign-in.
     */
    @GET("app/v2/global-config")
    @Headers("Accept: application/json")
    suspend fun getGlobalConfig(
        @Header("accept-language") acceptLanguage: String
    ): NetworkResponse<PageResponse<GlobalConfig>, ErrorResponse>

    /**
     * The audio pack list is public; fetch a pack's script with getAudioScript using an id from
     * this list.
     */
    @GET("app/v2/ax")
    @Headers("Accept: application/json")
    suspend fun getAudioPackList(
        @Header("accept-language") acceptLanguage: String
    ): NetworkResponse<PageResponse<List<AudioPack>>, ErrorResponse>

    /**
     * The audioId parameter fills the "{id}" path segment.
     */
    @GET("app/v2/ax/{id}/config")
    @Headers("Accept: application/json")
    suspend fun getAudioScript(
        @Header("accept-language") acceptLanguage: String,
        @Path("id") audioId: String
    ): NetworkResponse<PageResponse<AudioScript>, ErrorResponse>

    /**
     * Returns the signed-in user's audio trigger configuration, in contrast to the public per-pack
     * script above.
     */
    @GET("app/v2/users/me/ax/config")
    @Headers("Accept: application/json")
    suspend fun getUserAx(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): NetworkResponse<PageResponse<UserAxTriggers>, ErrorResponse>

    /**
     * PATCH sends the same UserInfo type that getCurrentUser returns; which fields the server
     * updates depends on what the body carries.
     */
    @PATCH("app/v2/users/me")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun updateCurrentUser(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body userInfo: UserInfo
    ): NetworkResponse<Unit, ErrorResponse>

    @Multipart
    @POST("app/v2/users/me/{imagePath}")
    suspend fun updateImage(
        @Path("imagePath") imagePath: String,
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Part image: MultipartBody.Part
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Posts a filled-in ReportRequest; success has no body.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/app/v2/moderations")
    suspend fun submitReport(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body reportRequest: ReportRequest
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * Returns the signed-in user's own data wrapped in PageResponse.
     */
    @GET("app/v2/users/me")
    @Headers("Accept: application/json")
    suspend fun getCurrentUser(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): NetworkResponse<PageResponse<UserInfo>, ErrorResponse>

    /**
     * The fixed "version=v2" query in the path is combined with the cursor and eventType
     * parameters. Both are non-null Strings, so callers must always pass a cursor value, and
     * results come as a CursorResponse rather than a page.
     */
    @GET("app/v2/users/me/participants?version=v2")
    @Headers("Accept: application/json")
    suspend fun getParticipants(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("cursor") cursor: String,
        @Query("eventType") eventType: String
    ): NetworkResponse<CursorResponse<List<ParticipantData>>, ErrorResponse>

    /**
     * Page-numbered participant records for any user id, using a different model
     * (UserProfileParticipantData) than getParticipants.
     */
    @GET("/app/v2/users/{userId}/participants")
    @Headers("Accept: application/json")
    suspend fun getUserParticipantData(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<UserProfileParticipantData>>, ErrorResponse>

    /**
     * Paged teams the signed-in user captains; getUserTeamCaptainData returns the same kind of
     * list for another user but takes no page parameter.
     */
    @GET("/app/v2/users/me/team-captains")
    @Headers("Accept: application/json")
    suspend fun getCaptainTeams(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int
    ): NetworkResponse<PageResponse<List<Team>>, ErrorResponse>

    /**
     * No page query is sent, so only whatever the server returns by default is received.
     */
    @GET("/app/v2/users/{userId}/team-captains")
    @Headers("Accept: application/json")
    suspend fun getUserTeamCaptainData(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
    ): NetworkResponse<PageResponse<List<Team>>, ErrorResponse>

    /**
     * Also unpaged; returns the teams the given user belongs to, not only those they captain.
     */
    @GET("/app/v2/users/{userId}/teams")
    @Headers("Accept: application/json")
    suspend fun getUserTeams(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("userId") userId: String,
    ): NetworkResponse<PageResponse<List<Team>>, ErrorResponse>

    /**
     * The fixed textFormat=markdown query asks for the terms text as markdown; no token is needed,
     * so this works during sign-up.
     */
    @GET("app/v2/users/create-config?textFormat=markdown")
    @Headers("Accept: application/json")
    suspend fun getUserTerms(
        @Header("accept-language") acceptLanguage: String,
    ): NetworkResponse<PageResponse<UserTermsResponse>, ErrorResponse>

    /**
     * Lists the terms the signed-in user still has open; accept them through acceptTerms.
     */
    @GET("/app/v2/users/me/terms/open")
    @Headers("Accept: application/json")
    suspend fun getOpenTerms(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
    ): NetworkResponse<PageResponse<UserTermsResponse>, ErrorResponse>

    /**
     * Registers the device's push token for the signed-in user; no Content-Type header is
     * declared, so the body converter's content type applies.
     */
    @Headers("Accept: application/json")
    @POST("/app/v2/users/me/notification-tokens")
    suspend fun postFcmToken(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body fcmIdentifier: FcmTokenRequest
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * A GET that carries the verification signature as a query parameter along with the user's
     * token; success has no body.
     */
    @GET("app/v2/user-confirm-email")
    @Headers("Accept: application/json")
    suspend fun confirmEmailVerification(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("signature") signature: String
    ): NetworkResponse<Unit, ErrorResponse>

    @DELETE("app/v2/users/me")
    suspend fun deleteMe(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): NetworkResponse<Unit, ErrorResponse>
}
