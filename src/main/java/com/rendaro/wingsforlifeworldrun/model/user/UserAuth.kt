/*
 * Holds a user's name plus an optional image URL, access token, token type and expiry, each
 * defaulting to null when its JSON key is absent.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class UserAuth(
    val name: String,
    val imageUrl: String? = null,
    @Json(name = "accessToken") val accessToken: String? = null,
    @Json(name = "tokenType") val tokenType: String? = null,
    @Json(name = "expiresAt") val expiresAt: LocalDateTime? = null
)
