/*
 * Declares calls against full URLs given at runtime: reading a ConfigResponse with a run token,
 * and PUT uploads of a device log, an audio log and a backup event. The uploads return the raw
 * Retrofit Response, so callers check the status themselves.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface PubsubApi {
    /********************
     *  PubsubApi APIs
     * ******************/
    @GET
    @Headers("Accept: application/json")
    suspend fun getCoordinatorConfig(
        @Url fullUrl: String,
        @Header("Authorization") runToken: String
    ): NetworkResponse<ConfigResponse, ErrorResponse>

    /**
     * Because Content-Type is declared here, Retrofit sends the body as text/plain whatever media
     * type the RequestBody carries.
     */
    @Headers(
        "Accept: text/plain",
        "Content-Type: text/plain"
    )
    @PUT
    suspend fun uploadDeviceLog(
        @Url logUrl: String,
        @Body logFile: RequestBody
    ): Response<ResponseBody>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    @PUT
    suspend fun uploadAudioLogToS3(
        @Url s3Url: String,
        @Body jsonString: RequestBody
    ): Response<ResponseBody>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * The Any body goes through the Retrofit instance's converter for that declared type, unlike
     * the two RequestBody uploads above, which are sent as given.
     */
    @PUT
    suspend fun uploadBackupEventToS3(
        @Url s3Url: String,
        @Body backupJson: Any
    ): Response<ResponseBody>
}
