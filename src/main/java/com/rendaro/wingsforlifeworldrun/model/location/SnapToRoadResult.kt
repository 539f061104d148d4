/*
 * Holds the list of snapped points parsed from a JSON response.
 */
package com.rendaro.wingsforlifeworldrun.model.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapToRoadResult(
        @Json
        val snappedPoints: List<SnappedPoint>)
