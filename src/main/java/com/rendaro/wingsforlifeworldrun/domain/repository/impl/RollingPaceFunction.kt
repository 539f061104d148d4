/*
 * Callable that hands back the same list of activity states it receives.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import activity.ActivityState

internal class RollingPaceFunction {
    suspend operator fun invoke(rollingPaceIntervalMs: Long, paces: List<ActivityState>): List<ActivityState> = paces
}
