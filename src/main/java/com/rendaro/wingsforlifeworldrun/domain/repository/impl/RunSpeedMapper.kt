/*
 * Turns a (previous, current) activity-state pair into seconds elapsed per meter covered, and
 * emits null for a null pair.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector
import tracking.ActivityState

class RunSpeedMapper<T>(private val downstream: FlowCollector<Double?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as Pair<ActivityState, ActivityState>?)?.let { (prev, current) ->
            val durationDiff = (current.timeMs - prev.timeMs) / 1000.0
            val metersDiff = current.distanceMeters - prev.distanceMeters
            // Seconds per distance unit between the two points
            val pace = if (metersDiff != 0.0) durationDiff / metersDiff else 0.0
            pace
        })
    }
}
