/*
 * Singleton TimelineState constructed with 27, the largest value among these states.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object MidnightAfterRaceDay : TimelineState(27)
