/*
 * Holds the parsed login reply; Moshi's generated adapter requires all three JSON keys to be
 * present.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "accessToken")
    val accessToken: String,
    @Json(name = "tokenType")
    val tokenType: String,
    @Json(name = "expiresIn")
    val expiresIn: Long
)
