/*
 * Fetches a file from a full URL passed per call, streaming the response body instead of buffering
 * it.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AudioDownloadApi {
    @GET
    @Streaming
    suspend fun downloadAudioFile(
        @Url fileUrl: String
    ): Response<ResponseBody>
}
