/*
 * Retrofit endpoint that fetches a Configuration from a URL given on each call. The declared
 * result type is b_2 with Configuration and ErrorResponse.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.Configuration
import kf.b_2
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigurationApi {
    @GET
    suspend fun getConfiguration(
        @Url url: String
    ): b_2<Configuration, ErrorResponse>
}
