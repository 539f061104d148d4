/*
 * Feeds each pair from the source flow into a TimedDelayCollector built from this collector and
 * the repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.config2.LiveActivityData

internal suspend fun FlowCollector<LiveActivityData>.collectTimedDelays(
    source: Flow<Pair<LiveActivityData, Boolean>>, repository: RunningStateRepositoryImpl
) {
    source.collect(TimedDelayCollector(this, repository))
}
