/*
 * Emits the latest activity state paired with a start point about 50 meters behind it. It emits
 * null for an empty list or when no point lies 50 meters back.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import activity.ActivityState

class RunSpeedPairCollector<T>(private val downstream: FlowCollector<Pair<ActivityState, ActivityState>?>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val history = value as List<ActivityState>
        // Pairs the latest point with the earlier point whose distance gap is closest to 50
        val pair = history.lastOrNull()?.let { current ->
            val preceding =
                history.asReversed().firstOrNull { current.distanceMeters - it.distanceMeters >= 50.0 }
            if (preceding == null) {
                null
            } else {
                // The preceding point is never the last element, because the latest point has a
                // zero gap, so this index stays in range.
                val following = history[history.indexOf(preceding) + 1]
                // Example: distances 0, 22, 48, 70 give preceding 0 (off by 20) and following 22
                // (off by 2), so 22 starts the pair. Ties keep preceding.
                val start = when {
                    abs(current.distanceMeters - preceding.distanceMeters - 50.0) <=
                            abs(current.distanceMeters - following.distanceMeters - 50.0) -> preceding

                    else -> following
                }
                start to current
            }
        }
        downstream.emit(pair)
    }
}
