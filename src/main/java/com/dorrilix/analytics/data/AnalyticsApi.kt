/*
 * Declares the Retrofit calls for analytics: a GET that reads a JSON configuration from a
 * caller-given URL, and a POST that sends a JSON event body with caller-supplied headers.
 */
package com.dorrilix.analytics.data

import com.dorrilix.analytics.data.models.Configuration
import com.fasterxml.jackson.databind.JsonNode
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AnalyticsApi {
    @Headers("Accept: application/json")
    @GET
    suspend fun getConfig(@Url url: String): Response<Configuration>

    /**
     * The body is returned unparsed, so callers check the status and body themselves.
     */
    @Headers("Accept: application/json")
    @POST
    suspend fun sendEvent(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body analyticsPayload: JsonNode,
    ): Response<ResponseBody>
}
