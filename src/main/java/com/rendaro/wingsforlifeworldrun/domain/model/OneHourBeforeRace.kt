/*
 * Singleton TimelineState constructed with 6; it declares no members of its own.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object OneHourBeforeRace : TimelineState(6)
