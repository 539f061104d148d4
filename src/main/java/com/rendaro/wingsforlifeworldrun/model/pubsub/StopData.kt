/*
 * Holds a stop message's time, position list, positionCount, stopType, distance and AntiCheatData.
 * Every property is non-null, has no default, and binds to the same-named JSON key.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopData(
    @Json(name = "time") val time: Long,
    @Json(name = "position") val position: List<Double>,
    @Json(name = "positionCount") val positionCount: Long,
    @Json(name = "stopType") val stopType: String,
    @Json(name = "distance") val distance: Long,
    @Json(name = "cheating") val cheating: AntiCheatData,
)
