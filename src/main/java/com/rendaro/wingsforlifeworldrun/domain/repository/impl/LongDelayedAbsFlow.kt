/*
 * Feeds each Long from the source into a DelayedAbsCollector wrapping this collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Long>.collectDelayedAbs(source: Flow<Long>) {
    source.collect(DelayedAbsCollector(this))
}
