/*
 * Singleton TimelineState constructed with 12; it adds no state or behaviour.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object OneMinBeforeRace : TimelineState(12)
