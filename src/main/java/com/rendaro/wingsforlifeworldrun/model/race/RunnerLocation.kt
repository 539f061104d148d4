/*
 * Holds one location sample of a runner for Moshi. It combines filtered and raw coordinates,
 * timestamps from several clocks, motion data, battery state and a debug payload.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.squareup.moshi.Json

/**
 * Three JSON keys differ from their property names: "srcId", "runId" and "dbg" map to sourceId,
 * localRunId and locationDebugData. Every property is non-null and none has a default value.
 */
data class RunnerLocation(
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "deviceTime") val deviceTime: Long,
    @Json(name = "locationProviderTime") val locationProviderTime: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "rawLatitude") val rawLatitude: Double,
    @Json(name = "rawLongitude") val rawLongitude: Double,
    @Json(name = "rawDistance") val rawDistance: Double,
    @Json(name = "elevation") val elevation: Double,
    @Json(name = "latLngAccuracy") val latLngAccuracy: Double,
    @Json(name = "elevationAccuracy") val elevationAccuracy: Double,
    @Json(name = "heading") val heading: Double,
    @Json(name = "meterPerSecond") val meterPerSecond: Double,
    @Json(name = "sourceType") val sourceType: String,
    @Json(name = "activityType") val activityType: String,
    @Json(name = "activityConfidence") val activityConfidence: Double,
    @Json(name = "batteryLevel") val batteryLevel: Double,
    @Json(name = "charging") val charging: Boolean,
    @Json(name = "distanceInMeter") val distanceInMeter: Double,
    @Json(name = "srcId") val sourceId: String,
    @Json(name = "runId") val localRunId: String,
    @Json(name = "isTrainingRun") val isTrainingRun: Boolean,
    @Json(name = "dbg") val locationDebugData: LocationDebugData
)
