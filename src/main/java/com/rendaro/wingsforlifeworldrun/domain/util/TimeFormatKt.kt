/*
 * Turns second counts into zero-padded clock strings, using hh:mm:ss only above one hour, and
 * parses ISO date-times that carry an offset.
 */
package com.rendaro.wingsforlifeworldrun.domain.util

import app.repository.TimeConstants
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Minutes are not wrapped at 60, so 3725 gives "62:05".
 */
fun formatMinutesSeconds(durationInSeconds: Long): String =
    (durationInSeconds / TimeConstants.SECONDS_IN_MINUTE to durationInSeconds % TimeConstants.SECONDS_IN_MINUTE)
        .let { (minutes, seconds) ->
            "%02d:%02d".format(
                minutes.toInt(),
                seconds.toInt()
            )
        }

fun formatDuration(durationInSeconds: Long): String {
    // The check is strictly greater than one hour, so exactly 3600 still prints "60:00" while 3601
    // prints "01:00:01".
    return if (isOverOneHour(durationInSeconds)) {
        formatHoursMinutesSeconds(durationInSeconds)
    } else {
        formatMinutesSeconds(durationInSeconds)
    }
}

fun formatHoursMinutesSeconds(durationInSeconds: Long): String =
    splitHms(durationInSeconds).let { (h, m, s) ->
        "%02d:%02d:%02d".format(h, m, s)
    }

/**
 * For example, 3725 gives (1, 2, 5); negative input yields negative parts because % keeps the sign
 * of the dividend.
 */
fun splitHms(durationInSeconds: Long): Triple<Int, Int, Int> {
    val h = durationInSeconds / TimeConstants.SECONDS_IN_HOUR
    val m = (durationInSeconds % TimeConstants.SECONDS_IN_HOUR) / TimeConstants.SECONDS_IN_MINUTE
    val s = (durationInSeconds % TimeConstants.SECONDS_IN_MINUTE)
    return Triple(h.toInt(), m.toInt(), s.toInt())
}

fun isOverOneHour(durationInSeconds: Long): Boolean {
    val oneHour = TimeUnit.HOURS.toSeconds(1)
    return durationInSeconds > oneHour
}

/**
 * Throws DateTimeParseException when the string lacks an offset; convertToLocal keeps the instant
 * but moves it to the device zone, otherwise the string's own offset becomes the zone.
 */
fun String.parseZonedDateTime(convertToLocal: Boolean): ZonedDateTime {
    val parsed = OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    return if (convertToLocal)
        parsed.atZoneSameInstant(ZoneId.systemDefault())
    else parsed.toZonedDateTime()
}
