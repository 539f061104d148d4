/*
 * Holds a run's nullable outcome and derives a local start time and a display date from the start
 * timestamp.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class RunResult(
    val startTime: String?,
    val distance: Double?,
    val duration: Long?,
    val startPosition: RunTrack.TrackPoint?,
    val status: RunStatus?
) {
    /**
     * Instant.parse throws on text that is not an ISO-8601 instant; the instant is then placed in
     * the device's default zone.
     */
    val startDateTime: ZonedDateTime? = startTime?.let { time -> Instant.parse(time).atZone(ZoneId.systemDefault()) }
    /**
     * Null whenever startTime is null.
     */
    val formattedStartDate = startDateTime?.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
}
