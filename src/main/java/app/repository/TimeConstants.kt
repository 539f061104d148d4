package app.repository

/**
 * Time spans used by the countdowns and the race periods. The race-period spans are in seconds
 * relative to the race start: hourSpan is the span of the race-day countdown steps (one hour),
 * halfHourSpan the half hour around the start.
 */
object TimeConstants {
    const val SECONDS_IN_MINUTE = 60L
    const val SECONDS_IN_HOUR = 3_600L
    const val MINUTE = SECONDS_IN_MINUTE
    const val HOUR = SECONDS_IN_HOUR
    const val DAY = 24 * SECONDS_IN_HOUR
    const val MILLIS_PER_MINUTE = 60_000L
    const val MILLIS_PER_HOUR = 3_600_000L

    const val hourSpan = SECONDS_IN_HOUR
    const val halfHourSpan = SECONDS_IN_HOUR / 2
    const val warmUp = SECONDS_IN_MINUTE
    const val liveActivity = 30L

    /**
     * The racing-day hello is sent until the race starts.
     */
    const val HELLO_RANGE_END = 0L
}
