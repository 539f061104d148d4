/*
 * Describes one position sample using short JSON keys. pos, m and t have no default, so Kotlin
 * callers must supply them. id, the accuracies, heading and speed default to zero, actType
 * defaults to running, actConf and bat default to 100.0, and chg defaults to false.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionItem(
    @Json(name = "id")
    val id: Long = 0L,

    @Json(name = "pos")
    val positionArray: List<Double>,

    @Json(name = "accP")
    var latLngAccuracy: Double = 0.0,

    @Json(name = "accE")
    var elevationAccuracy: Double = 0.0,

    @Json(name = "actType")
    var activityType: String = "running",

    @Json(name = "actConf")
    var activityConfidence: Double = 100.0,

    @Json(name = "bat")
    var battery: Double = 100.0,

    @Json(name = "chg")
    var charging: Boolean = false,

    @Json(name = "hdg")
    var heading: Double = 0.0,

    @Json(name = "mps")
    var meterPerSecond: Double = 0.0,

    @Json(name = "m")
    var distanceInMeter: Double,

    @Json(name = "t")
    var timestamp: Long
)
