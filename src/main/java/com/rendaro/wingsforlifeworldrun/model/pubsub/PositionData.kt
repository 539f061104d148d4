/*
 * Wraps the list of gated position items sent under the JSON key "p".
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionData(
    @Json(name = "p")
    val position: List<GatedPositionItem>
)
