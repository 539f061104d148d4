/*
 * Response body holding an optional message read from the message key.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestPasswordResponse(
    @Json(name = "message")
    val message: String?
)
