/*
 * Wraps account-related HTTP calls so callers get plain values or exceptions instead of ApiResult
 * wrappers. Every public method moves to Dispatchers.IO and reads the language code from
 * UserPreferences; most also read the stored access token before calling AccountApi. Most then
 * fold the four ApiResult cases into one outcome. There are three failure contracts: return null
 * or false, throw NetworkException or ServiceException, or, for changePassword, map the raw HTTP
 * status onto ChangePasswordResponse. The token-guarded reads that return only a data payload
 * share callWithUserToken, which holds the missing-token early return and the logging.
 */
package com.rendaro.wingsforlifeworldrun.domain.interactor

import android.graphics.Bitmap

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.DataResponse
import com.rendaro.wingsforlifeworldrun.data.network.ErrorResponse
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.NetworkException
import com.rendaro.wingsforlifeworldrun.util.RunResult
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import com.rendaro.wingsforlifeworldrun.util.createImagePart

import apiresult.ApiResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

import token.toHeader

/**
 * Keeps no mutable state of its own: each call asks userPreferences afresh for the token and
 * language rather than caching them.
 */
class AccountInteractor(
    private val userPreferences: UserPreferences,
    private val accountApi: AccountApi
) {

    /**
     * Unlike the other methods, this one reads the raw status via response.code() and matches it
     * against the code carried by three ChangePasswordResponse cases. The when picks the first
     * case whose code equals the status, so if two cases shared a code, the later one could never
     * be chosen.
     */
    suspend fun changePassword(
        passwordInfo: AccountApi.PasswordInfo
    ): ChangePasswordResponse = withContext(Dispatchers.IO) {
        val userAuth = userPreferences.getUserAuthFirst()
        // With no stored token, no request is sent: return@withContext leaves the whole
        // withContext block with UnknownError.
        val accessToken = userAuth?.accessToken ?: run {
            Logger.error("changePassword invalid user token")
            return@withContext ChangePasswordResponse.UnknownError
        }
        // The language is read after the token check, so a missing token skips this read too.
        val languageCode = userPreferences.getLanguageFirst()
        val response = accountApi.changePassword(
            languageCode = languageCode,
            accessToken = accessToken.toHeader(),
            passwordInfo = passwordInfo
        )
        // If the status equals IncorrectExistingPassword.code, that case is returned. A status
        // matching none of the three codes falls to UnknownError, including any other success
        // status.
        return@withContext when (response.code()) {
            ChangePasswordResponse.IncorrectExistingPassword.code -> {
                ChangePasswordResponse.IncorrectExistingPassword
            }
            ChangePasswordResponse.InvalidNewPassword.code -> {
                ChangePasswordResponse.InvalidNewPassword
            }
            ChangePasswordResponse.Success.code -> {
                ChangePasswordResponse.Success
            }
            else -> ChangePasswordResponse.UnknownError
        }
    }

    /**
     * Returns the availability payload (body.data) on success. Every failure is thrown rather than
     * returned, so callers must be ready for NetworkException and ServiceException.
     */
    suspend fun checkEmail(email: String): AccountApi.EmailAvailabilityResponse {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            when (
                val result = accountApi.getEmailAvailability(
                    languageCode = languageCode,
                    body = AccountApi.EmailAvailabilityBody(email)
                )
            ) {
                is ApiResult.Success -> {
                    Logger.debug("checkEmail SuccessResponse")
                    result.body.data
                }
                is ApiResult.ServerError -> {
                    Logger.debug("checkEmail ServerError: ${result.body}")
                    // A server message surfaces only when the body casts to AuthErrorResponse, the
                    // status is 422 and the first entry of errors.messages is non-blank. For
                    // example, 422 with first message "already used" throws
                    // ServiceException("already used"). A 422 with an empty list or a blank first
                    // message, or a status of 400, throws NetworkException instead.
                    val body = result.body as? AccountApi.AuthErrorResponse
                    val message = body?.errors?.messages?.firstOrNull()
                        ?.let { message ->
                            if (result.code == 422 && message.isNotBlank()) {
                                message
                            } else {
                                null
                            }
                        }
                    // The let yields null when no usable message was found, so the elvis then
                    // picks NetworkException; the throw leaves withContext and reaches the caller.
                    throw message?.let { ServiceException(it) } ?: NetworkException()
                }
                is ApiResult.NetworkError -> {
                    Logger.error("checkEmail NetworkError ${result.exception}")
                    // Network and unknown errors both throw the same NetworkException; only the
                    // log tells them apart.
                    throw NetworkException()
                }
                is ApiResult.UnknownError -> {
                    Logger.error("checkEmail UnknownError ${result.exception}")
                    throw NetworkException()
                }
            }
        }
    }

    /**
     * Token-guarded call through callWithUserToken. Returns the response data, or null when there
     * is no stored token or the request fails in any way.
     */
    suspend fun createDemoRunSession(): AccountApi.RunSessionResponse? {
        // Declared only so that its enclosingMethod can supply this method's name for log
        // messages. If that lookup yields null, the logs show null as the name.
        class CreateDemoRunSessionTag
        return callWithUserToken(CreateDemoRunSessionTag::class.java.enclosingMethod?.name) { languageCode, token ->
            accountApi.createDemoRunSession(languageCode, token)
        }
    }

    /**
     * Authenticates with the jwt argument rather than the stored access token. Every failure
     * collapses to false, with the cause recorded only in the log.
     */
    suspend fun deleteMe(jwt: String): Boolean {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            when (val result = accountApi.deleteMe(languageCode, jwt.toHeader())) {
                is ApiResult.Success -> {
                    Logger.debug("deleteMe SuccessResponse")
                    true
                }
                is ApiResult.ServerError -> {
                    Logger.debug("deleteMe ServerError: code ${result.code} body ${result.body}")
                    false
                }
                is ApiResult.NetworkError -> {
                    Logger.error("deleteMe NetworkError ${result.exception}")
                    false
                }
                is ApiResult.UnknownError -> {
                    Logger.error("deleteMe UnknownError ${result.exception}")
                    false
                }
            }
        }
    }

    suspend fun getCurrentUser(): AccountApi.CurrentUserInfo? {
        // Same pattern as createDemoRunSession: the class exists only to name the log prefix, and
        // the result is null on a missing token or any failure.
        class GetCurrentUserTag
        return callWithUserToken(GetCurrentUserTag::class.java.enclosingMethod?.name) { languageCode, token ->
            accountApi.getCurrentUser(languageCode, token)
        }
    }

    suspend fun getParticipants(): List<AccountApi.ParticipantData>? {
        // Same pattern again; a null list means no token or a failed request, not an empty
        // participant set.
        class GetParticipantsTag
        return callWithUserToken(GetParticipantsTag::class.java.enclosingMethod?.name) { languageCode, token ->
            accountApi.getParticipants(languageCode, token)
        }
    }

    /**
     * Returns the run result payload or null. Server, network and unknown errors look the same to
     * the caller.
     */
    suspend fun getRunResults(runId: String): RunResult? {
        return withContext(Dispatchers.IO) {
            // Unlike callWithUserToken, a missing token does not stop the request: the
            // possibly-null token is handed to getRunResults as is, without toHeader.
            val token = userPreferences.getUserAuthFirst()?.accessToken
            val languageCode = userPreferences.getLanguageFirst()
            when (val result = accountApi.getRunResults(languageCode, token, runId)) {
                is ApiResult.Success -> {
                    Logger.debug("getRunResults SuccessResponse")
                    result.body.data
                }
                is ApiResult.ServerError -> {
                    Logger.debug("getRunResults ServerError: ${result.body}")
                    null
                }
                is ApiResult.NetworkError -> {
                    Logger.error("getRunResults NetworkError ${result.exception}")
                    null
                }
                is ApiResult.UnknownError -> {
                    Logger.error("getRunResults UnknownError ${result.exception}")
                    null
                }
            }
        }
    }

    /**
     * Returns Unit on success and throws on every failure, so returning normally is the only
     * success signal.
     */
    suspend fun registerUser(body: AccountApi.RegisterUserBody) {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            // Overwrites the caller's body.languageCode with the stored language before sending,
            // so the body and the languageCode argument always agree. The caller's object is
            // changed as a side effect.
            body.languageCode = languageCode
            when (val result = accountApi.registerUser(languageCode, body)) {
                is ApiResult.Success -> {
                    Logger.debug("registerUser SuccessResponse")
                }
                is ApiResult.ServerError -> {
                    Logger.debug("registerUser ServerError: ${result.body}")
                    val body = result.body as? AccountApi.AuthErrorResponse
                    // Same 422 rule as checkEmail, except the message comes from errors.details
                    // instead of errors.messages.
                    val message = body?.errors?.details?.firstOrNull()
                        ?.let { message ->
                            if (result.code == 422 && message.isNotBlank()) {
                                message
                            } else {
                                null
                            }
                        }
                    throw message?.let { ServiceException(it) } ?: NetworkException()
                }
                is ApiResult.NetworkError -> {
                    Logger.error("registerUser NetworkError ${result.exception}")
                    throw NetworkException()
                }
                is ApiResult.UnknownError -> {
                    Logger.error("registerUser UnknownError ${result.exception}")
                    throw NetworkException()
                }
            }
        }
    }

    /**
     * Returns the whole GenericResponse rather than a data field, or null on any failure.
     */
    suspend fun requestPassword(email: String): AccountApi.GenericResponse? {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            when (
                val result = accountApi.requestPassword(
                    languageCode = languageCode,
                    body = AccountApi.RequestPasswordBody(email)
                )
            ) {
                is ApiResult.Success -> {
                    Logger.debug("requestPassword SuccessResponse")
                    result.body
                }
                is ApiResult.ServerError -> {
                    Logger.debug("requestPassword ServerError: ${result.code}: ${result.body}")
                    null
                }
                is ApiResult.NetworkError -> {
                    Logger.error("requestPassword NetworkError ${result.exception}")
                    null
                }
                is ApiResult.UnknownError -> {
                    Logger.error("requestPassword UnknownError ${result.exception}")
                    null
                }
            }
        }
    }

    /**
     * Throws on every failure, like standardLogin, but the error mapping differs in status code,
     * blank handling and the unknown-error case.
     */
    suspend fun socialLogin(
        provider: String,
        body: AccountApi.SocialLoginBody
    ): AccountApi.LoginResponse {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            Logger.debug("social login: $provider, languageCode: $languageCode, body: $body")
            // The provider is lowercased before the request, so "ABC" is sent as "abc"; callers
            // may pass either case.
            when (
                val result = accountApi.socialLogin(
                    provider = provider.lowercase(),
                    languageCode = languageCode,
                    body = body
                )
            ) {
                is ApiResult.Success -> {
                    Logger.debug("socialLogin SuccessResponse")
                    result.body
                }
                is ApiResult.ServerError -> {
                    Logger.debug("socialLogin ServerError: ${result.code}: ${result.body}")
                    // Here only status 404 exposes ErrorResponse.message. There is no isNotBlank
                    // check, so a blank 404 message still becomes a ServiceException.
                    val body = result.body as? ErrorResponse
                    val message = body?.message
                        ?.let { message ->
                            if (result.code == 404) {
                                message
                            } else {
                                null
                            }
                        }
                    throw message?.let { ServiceException(it) } ?: NetworkException()
                }
                is ApiResult.NetworkError -> {
                    Logger.error("socialLogin NetworkError ${result.exception}")
                    throw NetworkException()
                }
                is ApiResult.UnknownError -> {
                    Logger.error("socialLogin UnknownError ${result.exception}")
                    // Unlike the other throwing methods, an unknown error becomes
                    // ServiceException("Unknown") rather than NetworkException.
                    throw ServiceException("Unknown")
                }
            }
        }
    }

    /**
     * Returns the login response on success; every failure is thrown.
     */
    suspend fun standardLogin(body: AccountApi.StandardLoginBody): AccountApi.LoginResponse {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            when (val result = accountApi.standardLogin(languageCode, body)) {
                is ApiResult.Success -> {
                    Logger.debug("standardLogin SuccessResponse")
                    result.body
                }
                is ApiResult.ServerError -> {
                    Logger.debug("standardLogin ServerError: ${result.body}")
                    val errorResponse = result.body as? ErrorResponse
                    // A message is surfaced only for status 401 with a non-blank
                    // ErrorResponse.message. For example, 401 with "bad credentials" throws
                    // ServiceException with that text, while status 500 or a blank message throws
                    // NetworkException.
                    val message: String? = errorResponse
                        ?.message?.let { message ->
                            if (result.code == 401 && message.isNotBlank()) {
                                message
                            } else {
                                null
                            }
                        }
                    throw message?.let { ServiceException(it) } ?: NetworkException()
                }
                is ApiResult.NetworkError -> {
                    Logger.error("standardLogin NetworkError ${result.exception}")
                    throw NetworkException()
                }
                is ApiResult.UnknownError -> {
                    Logger.error("standardLogin UnknownError ${result.exception}")
                    throw NetworkException()
                }
            }
        }
    }

    /**
     * Returns true only for ApiResult.Success. A missing token returns false before any request is
     * made.
     */
    suspend fun updateCurrentUser(info: AccountApi.CurrentUserInfo): Boolean {
        return withContext(Dispatchers.IO) {
            val userAuth = userPreferences.getUserAuthFirst()
            val accessToken = userAuth?.accessToken ?: run {
                Logger.error("updateCurrentUser invalid user token")
                return@withContext false
            }
            val languageCode = userPreferences.getLanguageFirst()
            when (val result = accountApi.updateCurrentUser(languageCode, accessToken.toHeader(), info)) {
                is ApiResult.Success -> {
                    Logger.debug("updateCurrentUser SuccessResponse")
                    true
                }
                is ApiResult.ServerError -> {
                    Logger.debug("updateCurrentUser ServerError: ${result.body}")
                    false
                }
                is ApiResult.NetworkError -> {
                    Logger.error("updateCurrentUser NetworkError ${result.exception}")
                    false
                }
                is ApiResult.UnknownError -> {
                    Logger.error("updateCurrentUser UnknownError ${result.exception}")
                    false
                }
            }
        }
    }

    /**
     * Uploads a part built by createImagePart from type.fileName to the endpoint type.path, and
     * returns true only on success.
     */
    suspend fun updateImage(type: ImageType, bitmap: Bitmap): Boolean {
        return withContext(Dispatchers.IO) {
            val languageCode = userPreferences.getLanguageFirst()
            // There is no missing-token early return here: the nullable token goes straight into
            // toHeader, and the request is always attempted.
            val accessToken = userPreferences.getUserAuthFirst()?.accessToken

            val fileName = type.fileName

            when (
                val result = accountApi.updateImage(
                    endpoint = type.path,
                    languageCode = languageCode,
                    accessToken = accessToken.toHeader(),
                    image = bitmap.createImagePart(fileName)
                )
            ) {
                is ApiResult.Success -> {
                    // Logs use the file name as their prefix, so entries from different ImageType
                    // uploads can be told apart.
                    Logger.debug("$fileName SuccessResponse ${result.extra}")
                    true
                }

                is ApiResult.ServerError -> {
                    Logger.debug("$fileName ServerError: code ${result.code} body ${result.body}")
                    false
                }

                is ApiResult.NetworkError -> {
                    Logger.error("$fileName NetworkError ${result.exception}")
                    false
                }

                is ApiResult.UnknownError -> {
                    Logger.error("$fileName UnknownError ${result.exception}")
                    false
                }
            }
        }
    }

    /**
     * Same token guard and boolean contract as updateCurrentUser, sending runId and data to
     * updateRaceToken.
     */
    suspend fun updateRaceToken(
        runId: String,
        data: AccountApi.UpdateRaceTokenData
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val userAuth = userPreferences.getUserAuthFirst()
            val accessToken = userAuth?.accessToken ?: run {
                Logger.error("updateRaceToken invalid user token")
                return@withContext false
            }
            val languageCode = userPreferences.getLanguageFirst()
            when (val result = accountApi.updateRaceToken(languageCode, accessToken.toHeader(), runId, data)) {
                is ApiResult.Success -> {
                    Logger.debug("updateRaceToken SuccessResponse")
                    true
                }
                is ApiResult.ServerError -> {
                    Logger.debug("updateRaceToken ServerError: ${result.body}")
                    false
                }
                is ApiResult.NetworkError -> {
                    Logger.error("updateRaceToken NetworkError ${result.exception}")
                    false
                }
                is ApiResult.UnknownError -> {
                    Logger.error("updateRaceToken UnknownError ${result.exception}")
                    false
                }
            }
        }
    }

    /**
     * Shared body for token-guarded reads. The call receives the language code and then the
     * header-form token, and its DataResponse is unwrapped to data. Null comes back for a missing
     * token and for server, network or unknown errors alike, so null alone does not tell the
     * caller which happened. The name is used only as the log prefix.
     */
    private suspend fun <T> callWithUserToken(
        name: String?,
        call: suspend (String, String) -> ApiResult<DataResponse<T>, ErrorResponse>
    ): T? {
        return withContext(Dispatchers.IO) {
            val userAuth = userPreferences.getUserAuthFirst()
            val accessToken = userAuth?.accessToken ?: run {
                Logger.error("$name invalid user token")
                return@withContext null
            }
            val languageCode = userPreferences.getLanguageFirst()
            // The token is checked before the language is read or the call runs, so the call
            // lambda never sees a request without a token.
            when (val result = call(languageCode, accessToken.toHeader())) {
                is ApiResult.Success -> {
                    Logger.debug("$name SuccessResponse")
                    result.body.data
                }
                is ApiResult.ServerError -> {
                    Logger.debug("$name ServerError: ${result.body}")
                    null
                }
                is ApiResult.NetworkError -> {
                    Logger.error("$name NetworkError ${result.exception}")
                    null
                }
                is ApiResult.UnknownError -> {
                    Logger.error("$name UnknownError ${result.exception}")
                    null
                }
            }
        }
    }
}
