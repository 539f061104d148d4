/*
 * Declares the calls for linking the account with Runtastic: reading and accepting the connection
 * terms, getting a connection URL, completing the callback with code and state, and disconnecting.
 * One prepare path serves both the GET of the terms and the POST that accepts them. Every call
 * except connectWithRuntastic sends Authorization.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTermRequest
import com.rendaro.wingsforlifeworldrun.model.account.RuntasticUrl
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.user.UserTermsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PartnerApi {
    /********************
     *  Runtastic APIs
     * ******************/
    @GET("app/v2/partners/runtastic/prepare")
    @Headers("Accept: application/json")
    suspend fun getRuntasticConnectionTerms(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): NetworkResponse<PageResponse<UserTermsResponse>, ErrorResponse>

    /**
     * POSTs an AcceptedTermRequest to the same prepare path that getRuntasticConnectionTerms
     * reads; the success case carries no body.
     */
    @Headers("Accept: application/json")
    @POST("app/v2/partners/runtastic/prepare")
    suspend fun acceptRuntasticConnectionTerms(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Body acceptedTermRequest: AcceptedTermRequest
    ): NetworkResponse<Unit, ErrorResponse>

    @GET("app/v2/partners/runtastic/connect")
    @Headers("Accept: application/json")
    suspend fun getRuntasticConnectionUrl(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String
    ): NetworkResponse<PageResponse<RuntasticUrl>, ErrorResponse>

    /**
     * Disconnecting is a GET, not a DELETE, and reads no body on success.
     */
    @GET("app/v2/partners/runtastic/disconnect")
    @Headers("Accept: application/json")
    suspend fun disconnectFromRuntastic(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
    ): NetworkResponse<Unit, ErrorResponse>

    /**
     * The only call here without Authorization; code and state are required and are passed through
     * as query values unchanged.
     */
    @GET("app/v2/partners/runtastic/connect-callback")
    @Headers("Accept: application/json")
    suspend fun connectWithRuntastic(
        @Header("accept-language") acceptLanguage: String,
        @Query("code") code: String,
        @Query("state") state: String
    ): NetworkResponse<Unit, ErrorResponse>
}
