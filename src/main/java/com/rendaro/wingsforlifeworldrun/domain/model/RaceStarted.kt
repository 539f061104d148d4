package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

/**
 * A singleton passing 18 to TimelineState; every reference shares this instance.
 */
object RaceStarted : TimelineState(18)
