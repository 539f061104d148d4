/*
 * Wraps the list of position samples, held under the JSON key p.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionData(
    @Json(name = "p")
    val position: List<PositionItem>,
)
