/*
 * Declares calls whose full address is passed at runtime through @Url, replacing the base URL:
 * fetching a Configuration, a geocoding lookup and a photo download.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import com.rendaro.wingsforlifeworldrun.model.event.GeocodeResult
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ExternalApi {
    /********************
     *  External APIs
     * ******************/
    @GET
    suspend fun getConfiguration(
        @Url url: String
    ): NetworkResponse<Configuration, ErrorResponse>

    @GET
    @Headers("Accept: application/json")
    suspend fun lookupCoordinate(
        @Url url: String,
        @Query("address") address: String,
        @Query("region") region: String,
        @Query("language") acceptLanguage: String,
        @Query("key") key: String
    ): NetworkResponse<GeocodeResult, Unit>

    @GET
    @Headers("Accept: image/jpg")
    @Streaming
    suspend fun downloadBibNumberPhoto(
        @Header("accept-language") acceptLanguage: String,
        @Header("Authorization") authToken: String,
        @Url url: String
    ): Response<ResponseBody>
}
