/*
 * Declares the Retrofit call that POSTs a ConfigRequest to /v1/config and returns a
 * GraphQlResponse wrapping a ConfigPayload.
 */
package com.belrorix.corekit.config;

import com.belrorix.corekit.internal.ConfigRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigClient {

    @POST("/v1/config")
    Call<GraphQlResponse<ConfigPayload>> fetchConfig(@Body ConfigRequest request);
}
