/*
 * Holds a run's distance with optional duration and start timestamp, and derives the start as a
 * zoned time.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class RaceResult(
    val distance: Double,
    val durationInSeconds: Long?,
    val startTimestampInSeconds: Long?,
) {
    /**
     * Computed once at construction in the device's default zone, and null when the timestamp is
     * null; for example, 0 in a UTC zone gives 1970-01-01T00:00Z.
     */
    val startTime: ZonedDateTime? = startTimestampInSeconds?.let {
        Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault())
    }
}
