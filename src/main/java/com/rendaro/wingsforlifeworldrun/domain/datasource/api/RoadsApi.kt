/*
 * Declares a Retrofit call to v1/snapToRoads that sends a path string and returns a
 * NetworkResponse holding either a SnapToRoadResult or an ErrorResponse.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.location.SnapToRoadResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RoadsApi {
  /**
   * A caller that omits interpolate sends false.
   */
  @GET("v1/snapToRoads")
  suspend fun snapToRoad(
    @Query("path") pathString: String,
    @Query("interpolate") shouldInterpolate: Boolean = false,
    @Query("key") apiKey: String = "YOUR_ROADS_API_KEY",
  ): NetworkResponse<SnapToRoadResult, ErrorResponse>
}
