/*
 * Holds an alert's optional type and message, under the JSON keys "type" and "message".
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertData(
    @Json(name = "type")
    val type: String?,
    @Json(name = "message")
    val message: String?
)
