/*
 * Singleton TimelineState constructed with 15 and no members of its own.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object TenSecBeforeRace : TimelineState(15)
