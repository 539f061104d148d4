/*
 * Holds one debug track waypoint as an immutable value that Moshi converts to and from JSON.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebugTrackWaypoint(
    @Json(name = "m") val distance: Double,
    @Json(name = "lat") val latitude: Double,
    @Json(name = "lon") val longitude: Double,
    @Json(name = "elv") val elevation: Double,
    @Json(name = "label") val label: String
)
