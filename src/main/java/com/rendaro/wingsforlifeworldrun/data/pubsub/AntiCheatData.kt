/*
 * Holds a required integer confidence, read from the JSON key "confidence".
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AntiCheatData(
  @Json(name = "confidence")
  val confidence: Int
)
