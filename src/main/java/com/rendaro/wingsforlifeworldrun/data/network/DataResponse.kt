/*
 * Generic envelope for API replies: the payload is read from the JSON key "data" and optional
 * paging details from "meta".
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataResponse<T>(
    @Json(name = "data") val data: T,
    @Json(name = "meta") val pagination: Pagination?
)
