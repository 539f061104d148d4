package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required; parsing fails if either key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class SocialLoginBody(
    @Json(name = "externalId") val externalId: String,
    @Json(name = "token") val token: String
)
