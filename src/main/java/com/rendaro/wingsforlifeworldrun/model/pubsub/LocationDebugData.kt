/*
 * Carries diagnostic details for one position sample, read from and written to JSON by a Moshi
 * adapter generated at build time.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key except "pos" may be absent or null and decodes to null, but a missing or null "pos" list
 * makes the generated adapter throw a JsonDataException.
 */
@JsonClass(generateAdapter = true)
data class LocationDebugData(
    @Json(name = "type")
    val type: String?,
    @Json(name = "ctag")
    val calibrationTag: String?,
    @Json(name = "error")
    val retrofittingError: String?,
    @Json(name = "rtag")
    val retrofittingTag: String?,
    @Json(name = "rid")
    val retrofittingFromId: Long?,
    @Json(name = "acc")
    val acceleration: Double?,
    @Json(name = "wt")
    val weight: Double?,
    @Json(name = "covar")
    val covariance: Double?,
    @Json(name = "exp")
    val exponent: Int?,
    @Json(name = "pos")
    val debugTrackWaypoints: List<DebugTrackWaypoint>
)
