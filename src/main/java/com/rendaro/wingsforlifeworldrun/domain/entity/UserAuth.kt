/*
 * Holds a user's name plus an optional image URL, token and expiry. Every field but name defaults
 * to null, so JSON may leave them out.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class UserAuth(
    val name: String,
    val imageUrl: String? = null,

    @Json(name = "accessToken")
    val accessToken: String? = null,

    @Json(name = "tokenType")
    val tokenType: String? = null,

    @Json(name = "expiresAt")
    val expiresAt: LocalDateTime? = null
)
