/*
 * Holds a run's distance and optional time, and yields a formatted time and pace only when a time
 * is present.
 */
package com.rendaro.wingsforlifeworldrun.util

import com.squareup.moshi.JsonClass
import common.formatPaceText
import formatting.formatTime

@JsonClass(generateAdapter = true)
data class RunResult(val distance: Int, val time: Long?) {
    val formattedTime = time?.formatTime()

    fun formatPace(inKilometers: Boolean) = time?.let { formatPaceText(distance, time, inKilometers) }
}
