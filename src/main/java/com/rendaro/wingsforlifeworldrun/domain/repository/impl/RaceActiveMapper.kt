/*
 * Maps each TimelineState to a Boolean from isBetween(RaceStarted, RaceEnded).
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RaceEnded
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import kotlinx.coroutines.flow.FlowCollector
import app.config2.TimelineState

class RaceActiveMapper<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    /**
     * One Boolean is emitted per state, and repeated identical results are not suppressed.
     */
    override suspend fun emit(value: T) = downstream.emit((value as TimelineState).isBetween(RaceStarted, RaceEnded))
}
