package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * message defaults to null, so an empty JSON object still parses.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "message") val message: String? = null
)
