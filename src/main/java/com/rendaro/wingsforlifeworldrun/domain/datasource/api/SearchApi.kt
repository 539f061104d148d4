/*
 * Declares one search call: q, categories and cursor are always sent, and the SearchDataResult
 * comes back without a PageResponse wrapper, with ErrorResponse for errors.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.model.common.ErrorResponse
import com.rendaro.wingsforlifeworldrun.model.search.SearchDataResult
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface SearchApi {
    @GET("app/v2/search")
    @Headers("Accept: application/json")
    suspend fun getSearchResult(
        @Header("accept-language") acceptLanguage: String,
        @Query("q") query: String,
        @Query("categories") category: String,
        @Query("cursor") cursor: String
    ): NetworkResponse<SearchDataResult, ErrorResponse>
}
