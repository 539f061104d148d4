/*
 * Holds a run's track as a list of points.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunTrack(
    val track: List<TrackPoint>
) {
    @JsonClass(generateAdapter = true)
    data class TrackPoint(
        val lat: Double? = 0.0,
        val lon: Double? = 0.0
    )
}
