/*
 * Declares the training-run endpoints as a Retrofit interface: create a run session, rename or
 * delete it, read its track as JSON or download it as GPX, and page through the user's runs. Every
 * method sends accept-language and Authorization values supplied by the caller.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.account.RunName
import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.common.PageResponse
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.model.race.RunTrack
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.PATCH

interface TrainingRunApi {

    /**
     * The request has no body; the server creates the session, and its details come back in
     * RunSessionResponse.
     */
    @POST("app/v2/users/me/runs")
    @Headers("Accept: application/json")
    suspend fun createTrainingRunSession(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
    ): NetworkResponse<PageResponse<RunSessionResponse>, ErrorResponse>

    @PATCH("app/v2/runs/{runId}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun updateTrainingRunSession(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("runId") runId: String,
        @Body runName: RunName,
    ): NetworkResponse<Unit, ErrorResponse>

    @GET("app/v2/runs/{runId}/track")
    @Headers("Accept: application/gpx+xml")
    @Streaming
    suspend fun downloadRunSessionGpx(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("runId") runId: String,
    ): Response<ResponseBody>

    /**
     * Unit as the error type means an error reply's body is not decoded, so only the status is
     * available.
     */
    @DELETE("app/v2/runs/{runId}")
    suspend fun deleteTrainingRunSession(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("runId") runId: String,
    ): NetworkResponse<Unit, Unit>

    /**
     * Same path as downloadRunSessionGpx; only the Accept header differs, here asking for JSON
     * that is decoded into RunTrack.
     */
    @GET("app/v2/runs/{runId}/track")
    @Headers("Accept: application/json")
    suspend fun getRunSessionTrack(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Path("runId") runId: String,
    ): NetworkResponse<PageResponse<RunTrack>, ErrorResponse>

    /**
     * The fixed version=combined query is part of the path string, and Retrofit appends page after
     * it. A null page is left out of the URL entirely.
     */
    @GET("/app/v2/users/me/runs?version=combined")
    @Headers("Accept: application/json")
    suspend fun getRunSessionList(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Query("page") page: Int?,
    ): NetworkResponse<PageResponse<List<RunSession>>, ErrorResponse>
}
