/*
 * Maps each TimelineState to whether the timeline is between LiveActivityPeriod and RaceStarted. A
 * value that is not a TimelineState makes the cast throw.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.LiveActivityPeriod
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import kotlinx.coroutines.flow.FlowCollector
import app.config2.TimelineState

class RaceStartedCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as TimelineState).isBetween(
                LiveActivityPeriod,
                RaceStarted
            )
        )
    }
}
