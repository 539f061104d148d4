/*
 * Moshi-mapped alert payload whose type and message may each be absent or null.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertData(
    @Json(name = "type")
    val type: String?,
    @Json(name = "message")
    val message: String?,
)
