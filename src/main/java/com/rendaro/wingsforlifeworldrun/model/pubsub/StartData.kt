/*
 * Holds a start message's two timestamps, a position list, a nested ccProfile list and ExtraData,
 * each bound to the same-named JSON key.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartData(
    @Json(name = "globalStartTime") val globalStartTime: Long,
    @Json(name = "time") val time: Long,
    @Json(name = "position") val position: List<Double>,
    @Json(name = "ccProfile") val ccProfile: List<List<Long>>,
    @Json(name = "extra") val extra: ExtraData,
)
