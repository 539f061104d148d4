/*
 * Holds a meeting point as a pair of latitude and longitude doubles.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeetingPoint(val latitude: Double, val longitude: Double)
