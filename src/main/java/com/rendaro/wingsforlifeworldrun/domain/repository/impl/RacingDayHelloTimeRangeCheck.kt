/*
 * True when timeMillis lies from minus delta inclusive up to TimeConstants.HELLO_RANGE_END, which
 * is excluded.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.repository.TimeConstants

internal object RacingDayHelloTimeRangeCheck {
    suspend operator fun invoke(timeMillis: Long, delta: Long): Boolean {
        return timeMillis < TimeConstants.HELLO_RANGE_END && -delta <= timeMillis
    }
}
