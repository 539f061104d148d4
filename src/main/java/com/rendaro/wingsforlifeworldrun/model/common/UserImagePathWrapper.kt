/*
 * Holds a required image path plus an optional flag read from the JSON key default.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserImagePathWrapper (
    val path : String,
    @Json(name = "default")
    val isDefault: Boolean?,
)
