/*
 * Holds one location sample, with device, activity, run and publishing state, mapped to short JSON
 * keys by a Moshi adapter generated at build time.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so the generated adapter rejects any payload that
 * lacks a key or sets it to null, including the nested "dbg" object.
 */
@JsonClass(generateAdapter = true)
data class PositionItem(
    @Json(name = "id")
    val id: Long,
    @Json(name = "pos")
    val positionArray: List<Double>,
    @Json(name = "accP")
    val latLngAccuracy: Double,
    @Json(name = "accE")
    val elevationAccuracy: Double,
    @Json(name = "actType")
    val activityType: String,
    @Json(name = "actConf")
    val activityConfidence: Double,
    @Json(name = "bat")
    val battery: Double,
    @Json(name = "chg")
    val charging: Boolean,
    @Json(name = "hdg")
    val heading: Double,
    @Json(name = "mps")
    val meterPerSecond: Double,
    @Json(name = "m")
    val distanceInMeters: Double,
    @Json(name = "t")
    val timestampInSeconds: Long,
    @Json(name = "tm")
    val timestampInMilliseconds: Long,
    @Json(name = "posR")
    val rawPositionArray: List<Double>,
    @Json(name = "mR")
    val rawDistanceInMeters: Double,
    @Json(name = "tD")
    val deviceTime: Long,
    @Json(name = "tP")
    val locationProviderTime: Long,
    @Json(name = "runId")
    val localRunId: String,
    @Json(name = "isTrainingRun")
    val isTrainingRun: Boolean,
    @Json(name = "iotPublished")
    val iotPublished: Boolean,
    @Json(name = "s3Published")
    val s3Published: Boolean,
    @Json(name = "dbg")
    val locationDebugData: LocationDebugData
)
