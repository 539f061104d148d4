/*
 * Singleton TimelineState constructed with the value 0, shared as a single instance.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object CountdownPeriod : TimelineState(0)
