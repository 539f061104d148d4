package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

/**
 * A singleton passing 3 to TimelineState; every reference shares this instance.
 */
object RaceDayMidnight : TimelineState(3)
