/*
 * Filters pairs of ActivityState by the distance gap between them.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import activity.ActivityState

class SplitPaceFilter<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null pair is passed on.
        val previous = value as Pair<ActivityState, ActivityState>?
        var equivalent = true
        if (previous != null) {
            // Passes only pairs whose distance gap lies within 5 of 50
            equivalent = abs(previous.second.distanceMeters - previous.first.distanceMeters - 50) <= 5.0
        }

        // For example, with first at 1000 and second at 1053, the gap is 53, off by 3, and passes;
        // at 1060 it is off by 10 and is dropped; a backward gap such as -50 is dropped.
        if (equivalent) {
            downstream.emit(value)
        }
    }
}
