/*
 * Forwards the first element of each incoming Pair as LiveActivityData, then suspends for the
 * refresh period read from the repository before returning.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.LiveActivityData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

class TimedDelayCollector<T>(
    private val upstream: FlowCollector<LiveActivityData>,
    private val repository: RunningStateRepositoryImpl,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val firstPair = (value as Pair<*, *>).first
        upstream.emit(firstPair as LiveActivityData)
        val refreshPeriodInSeconds =
            repository.getLiveActivityRefreshPeriodInSeconds()
        // The delay runs inside emit, so the producer cannot deliver its next value until it ends.
        // The period is read again for every value.
        delay(TimeUnit.SECONDS.toMillis(refreshPeriodInSeconds))
    }
}
