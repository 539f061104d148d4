/*
 * Holds the app's required version string, from the JSON key "version".
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppInformation(
    @Json(name = "version")
    val version: String
)
