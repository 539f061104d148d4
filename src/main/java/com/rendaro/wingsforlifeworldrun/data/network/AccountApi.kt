/*
 * Declares the Retrofit service for the account, login, registration, participant, result and
 * audio-script endpoints, together with the Moshi-serialized request and response bodies those
 * calls carry. Every call takes an accept-language header, and the user-scoped calls and refresh
 * also take an Authorization header. The interface adds neither header on its own. Login and
 * refresh return a LoginResponse token. Most calls wrap their outcome in ApiResult with
 * ErrorResponse as the error type, but email availability and registration use AuthErrorResponse,
 * which holds per-field email and password messages, and changePassword returns the raw Retrofit
 * Response.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.AudioPack
import com.rendaro.wingsforlifeworldrun.domain.entity.AudioScript
import com.rendaro.wingsforlifeworldrun.domain.entity.DonationData
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAxTriggers
import com.rendaro.wingsforlifeworldrun.domain.entity.UserTerm
import com.rendaro.wingsforlifeworldrun.util.RunResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import result.ApiResult
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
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

/**
 * Retrofit generates the implementation of this interface at runtime. The relative paths such as
 * app/v2/... resolve against the base URL configured on the Retrofit instance that creates it.
 */
interface AccountApi {

    /**
     * The Authorization value is sent verbatim, so the caller must include any scheme prefix
     * itself.
     */
    @GET("app/v2/users/me")
    @Headers("Accept: application/json")
    suspend fun getCurrentUser(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): ApiResult<DataResponse<CurrentUserInfo>, ErrorResponse>

    /**
     * POST with no request body. The response pairs a runId with its own RunSessionToken, separate
     * from the login token.
     */
    @Headers("Accept: application/json")
    @POST("app/v2/users/me/runs")
    suspend fun createDemoRunSession(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): ApiResult<DataResponse<RunSessionResponse>, ErrorResponse>

    /**
     * Sends the whole CurrentUserInfo as the JSON body. The success type is Unit, so any response
     * body is not parsed.
     */
    @Headers("Content-Type: application/json")
    @PATCH("app/v2/users/me")
    suspend fun updateCurrentUser(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body userInfo: CurrentUserInfo
    ): ApiResult<Unit, ErrorResponse>

    /**
     * Unlike the other calls, this one returns the raw Response, so the caller must check the
     * status code itself and read or close the ResponseBody.
     */
    @PUT("app/v2/users/me/password")
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun changePassword(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body passwordInfo: PasswordInfo
    ): Response<ResponseBody>

    /**
     * participantId is substituted into the path, and Retrofit URL-encodes it because encoded is
     * not set.
     */
    @Headers("Accept: application/json")
    @POST("app/v2/participants/{participantId}/race-token")
    suspend fun updateRaceToken(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("participantId") participantId: String,
        @Body data: UpdateRaceTokenData,
    ): ApiResult<Unit, ErrorResponse>

    @Multipart
    @POST("app/v2/users/me/{imagePath}")
    suspend fun updateImage(
        @Path("imagePath") imagePath: String,
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Part image: MultipartBody.Part
    ): ApiResult<Unit, ErrorResponse>

    // --- Various retrieval

    @GET("app/v2/global-config")
    @Headers("Accept: application/json")
    suspend fun getGlobalConfig(
        @Header("accept-language") acceptLanguage: String
    ): ApiResult<DataResponse<GlobalConfig>, ErrorResponse>

    /**
     * Returns every participant record of the signed-in user as a list, possibly spanning several
     * event years.
     */
    @GET("app/v2/users/me/participants")
    @Headers("Accept: application/json")
    suspend fun getParticipants(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): ApiResult<DataResponse<List<ParticipantData>>, ErrorResponse>

    /**
     * Fetches the result for a single participant id, typically one taken from getParticipants.
     */
    @GET("app/v2/participants/{participantId}/result")
    @Headers("Accept: application/json")
    suspend fun getRunResults(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("participantId") participantId: String
    ): ApiResult<DataResponse<RunResult>, ErrorResponse>

    // --- Terms

    @GET("app/v2/users/create-config")
    @Headers("Accept: application/json")
    suspend fun getUserTerms(
        @Header("accept-language") acceptLanguage: String
    ): ApiResult<DataResponse<UserTermsResponse>, ErrorResponse>

    // --- AX related endpoints

    // Personal AX

    @GET("app/v2/users/me/ax/config")
    @Headers("Accept: application/json")
    suspend fun getUserAx(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): ApiResult<DataResponse<UserAxTriggers>, ErrorResponse>

    // Race day AX

    @GET("app/v2/ax/{id}/config")
    suspend fun getRaceDayAudioScript(
        @Header("accept-language") acceptLanguage: String,
        @Path("id") audioId: String,
    ): ApiResult<DataResponse<AudioScript>, ErrorResponse>

    /**
     * This call and the other race-day and prep-run audio calls declare no Accept header and no
     * Authorization, so they can be called without a signed-in user.
     */
    @GET("app/v2/ax")
    suspend fun getRaceDayAudioScriptList(
        @Header("accept-language") acceptLanguage: String
    ): ApiResult<DataResponse<List<AudioPack>>, ErrorResponse>

    // Prep run AX

    @GET("app/v2/ax/config/preprun/{distanceUnit}")
    suspend fun getPrepRunAudioScript(
        @Header("accept-language") acceptLanguage: String,
        @Path("distanceUnit") distanceUnit: String,
    ): ApiResult<DataResponse<AudioScript>, ErrorResponse>

    @JsonClass(generateAdapter = true)
    data class PasswordInfo(
        @Json(name = "passwordOld") val existingPassword: String,
        @Json(name = "passwordNew") val newPassword: String,
        @Json(name = "passwordNewConfirm") var confirmPassword: String
    )

    @JsonClass(generateAdapter = true)
    data class RunSessionResponse(
        @Json(name = "runId") val runId: String,
        @Json(name = "token") val token: RunSessionToken
    )

    /**
     * Same JSON shape as LoginResponse, kept as a separate type nested in RunSessionResponse.
     */
    @JsonClass(generateAdapter = true)
    data class RunSessionToken(
        @Json(name = "accessToken") val accessToken: String,
        @Json(name = "tokenType") val tokenType: String,
        @Json(name = "expiresIn") val expiresIn: Long
    )

    /**
     * The generated Moshi adapter throws when any non-null property without a default is absent or
     * null in the JSON. That includes avatar, profileHeader, bringYourFriend, donationInformation,
     * id and email.
     */
    @JsonClass(generateAdapter = true)
    data class CurrentUserInfo(
        @Json(name = "id") val id: String,
        @Json(name = "email") val email: String,

        @Json(name = "firstname") val firstname: String?,
        @Json(name = "lastname") val lastname: String?,

        @Json(name = "gender") val gender: String?,
        @Json(name = "birthdate") val birthdate: String?,
        @Json(name = "countryIso2") val countryIso2: String?,
        @Json(name = "nationalityIso2") val nationalityIso2: String?,

        @Json(name = "personalGoal") val personalGoal: Double?,
        @Json(name = "preferredDistanceUnit") val preferredDistanceUnit: String?,

        @Json(name = "avatar") val avatar: UserImagePathWrapper,
        @Json(name = "profileHeader") val profileHeader: UserImagePathWrapper,

        @Json(name = "urlApp") val urlApp: String?,
        @Json(name = "urlWeb") val urlWeb: String?,
        @Json(name = "url") val url: String?,

        @Json(name = "bringYourFriend") val bringYourFriend: BringYourFriendData,
        @Json(name = "donationInformation") val donationInformation: DonationData,

        @Json(name = "primaryTeam") val primaryTeam: TeamId?
    ) {
        // toInt truncates toward zero, so a goal of 42.9 reads as 42. NaN becomes 0.
        val personalGoalInt: Int? get() = personalGoal?.toInt()

        // First name alone when the last name is missing or blank; null when the first name is
        val fullName: String? get() = firstname?.let { if (it.isBlank()) null else it }?.let { fn ->
            lastname?.let { if (it.isBlank()) null else it }?.let { "$fn $it" } ?: fn
        }
    }

    @JsonClass(generateAdapter = true)
    data class EmailAvailabilityBody(@Json(name = "email") val email: String)

    /**
     * The providers list returned inside the DataResponse of getEmailAvailability.
     */
    @JsonClass(generateAdapter = true)
    data class EmailAvailabilityResponse(@Json(name = "providers") val providers: List<String>)

    enum class LoginType { EMAIL, FACEBOOK, GOOGLE }

    @JsonClass(generateAdapter = true)
    data class StandardLoginBody(
        @Json(name = "email") val email: String,
        @Json(name = "password") val password: String
    )

    /**
     * Body for socialLogin. The provider itself travels in the URL path, not in this body.
     */
    @JsonClass(generateAdapter = true)
    data class SocialLoginBody(
        @Json(name = "externalId") val externalId: String,
        @Json(name = "token") val token: String
    )

    @JsonClass(generateAdapter = true)
    data class LoginResponse(
        @Json(name = "accessToken") val accessToken: String,
        @Json(name = "tokenType") val tokenType: String,
        @Json(name = "expiresIn") val expiresIn: Long
    )

    /**
     * message is nullable, so a reply without a message key still parses.
     */
    @JsonClass(generateAdapter = true)
    data class GenericResponse(@Json(name = "message") val message: String?)

    @JsonClass(generateAdapter = true)
    data class RequestPasswordBody(@Json(name = "email") val email: String)

    /**
     * Sends no Authorization header, so it can be called before the user is signed in.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/password/email")
    suspend fun requestPassword(
        @Header("accept-language") acceptLanguage: String,
        @Body body: RequestPasswordBody,
    ): ApiResult<GenericResponse, ErrorResponse>

    /**
     * provider is a plain String placed in the path segment after token/social/.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/token/social/{provider}")
    suspend fun socialLogin(
        @Path("provider") provider: String,
        @Header("accept-language") acceptLanguage: String,
        @Body body: SocialLoginBody,
    ): ApiResult<LoginResponse, ErrorResponse>

    /**
     * Email-and-password login that returns the same LoginResponse shape as socialLogin.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/token")
    suspend fun standardLogin(
        @Header("accept-language") acceptLanguage: String,
        @Body body: StandardLoginBody,
    ): ApiResult<LoginResponse, ErrorResponse>

    /**
     * No Headers annotation, so only accept-language and Authorization are sent. The success type
     * is Unit, so any response body is not parsed.
     */
    @DELETE("app/v2/users/me")
    suspend fun deleteMe(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): ApiResult<Unit, ErrorResponse>

    /**
     * Declares a JSON Content-Type but sends no body. The current token goes in the Authorization
     * header, and a fresh LoginResponse comes back.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("auth/v1/token/refresh")
    suspend fun refresh(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authorization: String
    ): ApiResult<LoginResponse, ErrorResponse>

    /**
     * Every field defaults to an empty string, so the generated adapter fills in "" for any key
     * missing from the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class SocialLink(
        @Json(name = "service") var service: String = "",
        @Json(name = "externalId") var externalId: String = "",
        @Json(name = "token") var token: String = "",
    )

    /**
     * accepted defaults to true, so AcceptedTerm(id) alone marks that term as accepted.
     */
    @JsonClass(generateAdapter = true)
    data class AcceptedTerm(
        @Json(name = "id") val id: String,
        @Json(name = "accepted") val accepted: Boolean = true
    )

    /**
     * Mutable so a registration flow can fill it field by field. languageIso starts as "en" rather
     * than null.
     */
    @JsonClass(generateAdapter = true)
    data class RegisterUserBody(
        @Json(name = "email") var email: String? = null,
        @Json(name = "gender") var gender: String? = null,
        @Json(name = "firstname") var firstName: String = "",
        @Json(name = "lastname") var lastName: String = "",
        @Json(name = "countryIso2") var countryIso2: String? = null,
        @Json(name = "languageIso") var languageIso: String = "en",
        @Json(name = "birthdate") var birthdate: String? = null,
        @Json(name = "password") var password: String? = null,
        @Json(name = "socialLink") var socialLink: SocialLink? = null,
        @Json(name = "terms") var terms: List<AcceptedTerm> = emptyList()
    ) {
        // Clears everything except the email
        fun reset() {
            // Each field is set back to its constructor default, so after reset the instance
            // equals RegisterUserBody(email = email).
            gender = null
            firstName = ""
            lastName = ""
            countryIso2 = null
            languageIso = "en"
            birthdate = null
            password = null
            socialLink = null
            terms = emptyList()
        }
    }

    /**
     * Failures here decode into AuthErrorResponse instead of ErrorResponse, so per-field email
     * messages can be read.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("app/v2/users/check-email")
    suspend fun getEmailAvailability(
        @Header("accept-language") acceptLanguage: String,
        @Body body: EmailAvailabilityBody,
    ): ApiResult<DataResponse<EmailAvailabilityResponse>, AuthErrorResponse>

    /**
     * Success yields a raw ResponseBody rather than a parsed type, and failures decode into
     * AuthErrorResponse.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("app/v2/users")
    suspend fun registerUser(
        @Header("accept-language") acceptLanguage: String,
        @Body body: RegisterUserBody
    ): ApiResult<ResponseBody, AuthErrorResponse>

    @JsonClass(generateAdapter = true)
    data class AuthErrors(val email: List<String>?, val password: List<String>?)

    /**
     * errors is non-null, so an error body without an errors object fails to decode as this type.
     */
    @JsonClass(generateAdapter = true)
    data class AuthErrorResponse(val errors: AuthErrors)

    @JsonClass(generateAdapter = true)
    data class UserTermsResponse(
        @Json(name = "terms") val terms: List<UserTerm>
    )

    /**
     * Body for updateRaceToken. The key is the property name validFrom.
     */
    @JsonClass(generateAdapter = true)
    data class UpdateRaceTokenData(val validFrom: String)

    /**
     * Metadata describing the participants
     */
    @JsonClass(generateAdapter = true)
    data class ParticipantData(
        // Base info
        @Json(name = "id") val id: String,
        @Json(name = "eventYear") val eventYear: Int,
        @Json(name = "isAppParticipant") val isAppParticipant: Boolean,
        @Json(name = "firstname") val firstname: String,
        @Json(name = "lastname") val lastname: String,
        @Json(name = "category") val category: String,
        @Json(name = "nationalityIso2") val nationalityIso2: String,

        @Json(name = "startnumber") val startNumber: String,
        @Json(name = "eventId") val eventId: String?,
        @Json(name = "raceType") val raceType: String,

        @Json(name = "run") val run: RunInfo?,
        @Json(name = "eventbaxx") val eventbaxx: UrlWrapper
    ) {
        // Recomputed on each read. For example, "app-individual" gives "IAR", and any value
        // outside the three known ones, including different casing, gives "unspecified".
        val raceTypeCode: String
            get() = when (raceType) {
                "flagship" -> "FSR"
                "app-organized" -> "OAR"
                "app-individual" -> "IAR"
                else -> "unspecified"
            }
        // Evaluated once at construction, unlike raceTypeCode. Because raceType is a val, the two
        // always agree, but as a body property it takes no part in the data class equals, hashCode
        // or copy.
        val isAppOrganized: Boolean = raceType == "app-organized"
    }

    /**
     * runId falls back to "" when the key is absent. token has no default, so it must be present
     * in the JSON, though it may be null.
     */
    @JsonClass(generateAdapter = true)
    data class RunInfo(
        @Json(name = "runId") var runId: String = "",
        @Json(name = "token") var token: RunTokenWrapper?
    )

    @JsonClass(generateAdapter = true)
    data class RunTokenWrapper(
        @Json(name = "accessToken") var accessToken: String = "",
    )

    /**
     * url is nullable, so a missing or null link still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class BringYourFriendData(
        @Json(name = "url") val url: String?
    )

    /**
     * Only the id of the primary team is kept. The key comes from the property name.
     */
    @JsonClass(generateAdapter = true)
    data class TeamId(val id: String)
}
