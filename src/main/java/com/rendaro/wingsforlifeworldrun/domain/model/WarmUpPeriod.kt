/*
 * Singleton TimelineState passing 9 to its constructor, with no added members.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import app.config2.TimelineState

object WarmUpPeriod : TimelineState(9)
