/*
 * Retrofit endpoint that fetches a file from a URL given on each call. @Streaming leaves the body
 * unbuffered, so callers read and close the ResponseBody stream themselves.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AudioDownloadApi {

    @Streaming
    @GET
    suspend fun downloadAudioFile(@Url fileUrl: String): Response<ResponseBody>
}
