/*
 * Models a run's route as a required list of points whose coordinates default to 0.0.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunTrackPoints(
    val track: List<TrackPoint>
) {
    data class TrackPoint(
            val lat: Double? = 0.0,
            val lon: Double? = 0.0
    )
}
