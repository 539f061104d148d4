/*
 * Holds a latitude and longitude pair; both values are required, non-null doubles.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnappedPointLatLng(
        @Json
        val latitude: Double,
        @Json
        val longitude: Double)
