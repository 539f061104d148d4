/*
 * Lazily wraps an untyped flow and, on each collection, collects it through a ZonedTimeCollector
 * that feeds the given ZonedDateTime collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ZonedDateTimeFlow(private val upstream: Flow<*>) : Flow<ZonedDateTime> {
    override suspend fun collect(collector: FlowCollector<ZonedDateTime>) {
        upstream.collect(ZonedTimeCollector(collector))
    }
}
