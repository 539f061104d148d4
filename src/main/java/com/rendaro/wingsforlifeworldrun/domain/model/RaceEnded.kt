package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

/**
 * A singleton passing 24 to TimelineState; equality is by instance.
 */
object RaceEnded : TimelineState(24)
