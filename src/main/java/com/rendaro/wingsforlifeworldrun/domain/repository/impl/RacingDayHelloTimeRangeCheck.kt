package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.repository.RetrofitTimeConstants

internal object RacingDayHelloTimeRangeCheck {
    suspend operator fun invoke(timeMillis: Long, delta: Long): Boolean {
        // Range is [-delta, HELLO_RANGE_END): start inclusive, end exclusive.
        return timeMillis < RetrofitTimeConstants.HELLO_RANGE_END && -delta <= timeMillis
    }
}
