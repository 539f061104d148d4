/*
 * Links an account to an external service by id and token; every field defaults to an empty
 * string.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLink(
    @Json(name = "service") val service: String = "",
    @Json(name = "externalId") val externalId: String = "",
    @Json(name = "token") val token: String = "",
)
