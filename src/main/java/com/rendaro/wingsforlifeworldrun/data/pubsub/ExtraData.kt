/*
 * Holds two required flags and a gpsAccessLevel string, keyed in JSON by property name.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraData(
    val batteryOptimizationOff: Boolean,
    val playServiceAvailable: Boolean,
    val gpsAccessLevel: String
)
