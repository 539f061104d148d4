/*
 * Holds what a stop message carries: time, positions, a position count, stop type, distance and
 * anti-cheat data, all required with no defaults.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopData(
        @Json(name = "time")
        val time: Long,
        @Json(name = "position")
        val position: List<Double>,
        @Json(name = "positionCount")
        val positionCount: Long,
        @Json(name = "stopType")
        val stopType: String,
        @Json(name = "distance")
        val distance: Long,
        @Json(name = "cheating")
        val cheating: AntiCheatData
)
