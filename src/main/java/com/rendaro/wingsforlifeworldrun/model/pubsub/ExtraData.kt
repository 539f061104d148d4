/*
 * Bundles device settings and permission states into one value that Moshi serializes with a
 * generated adapter.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraData(
    val batteryOptimizationOff: Boolean,
    val playServiceAvailable: Boolean,
    val isActivityPermissionGranted: Boolean,
    val gpsAccessLevel: String,
    val timeZone: String,
    val isAutoTimeEnabled: Boolean,
    val isAutoTimeZoneEnabled: Boolean,
    val retrofitting: String,
)
