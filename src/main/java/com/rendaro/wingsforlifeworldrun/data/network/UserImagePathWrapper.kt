/*
 * An image path with an optional flag, read from the JSON key default into isDefault.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserImagePathWrapper(
    val path: String,
    @Json(name = "default")
    val isDefault: Boolean?
)
