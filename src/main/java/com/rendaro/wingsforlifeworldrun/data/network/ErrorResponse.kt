/*
 * Error body from the API, whose message defaults to null when absent.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "message") val message: String? = null
)
