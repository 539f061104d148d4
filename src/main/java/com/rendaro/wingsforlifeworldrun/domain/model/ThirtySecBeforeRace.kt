/*
 * Singleton TimelineState, built with argument 15 and shared by every reference.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object ThirtySecBeforeRace : TimelineState(15)
