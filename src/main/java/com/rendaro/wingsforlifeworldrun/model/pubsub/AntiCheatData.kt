/*
 * Payload holding one integer confidence, read from the "confidence" JSON key.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiCheatData(
    @Json(name = "confidence")
    val confidence: Int
)
