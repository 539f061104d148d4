/*
 * Filters a flow of pairs, passing a pair on only while its first element is a
 * RunningState.Countdown.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class CountdownStateFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    /**
     * A value that is not a Pair fails the cast instead of being skipped.
     */
    override suspend fun emit(value: T) = if ((value as Pair<*, *>).first is RunningState.Countdown) {
        downstream.emit(value)
    } else { }
}
