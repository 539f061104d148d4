/*
 * Holds one snapped point: a required location plus an optional original index and place id.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnappedPoint(
        @Json
        val location: SnappedPointLatLng,
        @Json
        val originalIndex: Long?,
        @Json
        val placeId: String?)
