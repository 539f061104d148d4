/*
 * Moshi-mapped app information carrying a required, non-null version string.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInformation(
    @Json(name = "version")
    val version: String,
)
