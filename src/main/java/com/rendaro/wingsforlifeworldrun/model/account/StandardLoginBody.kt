/*
 * Holds an email and password for standard login as two required JSON string fields.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardLoginBody(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)
