/*
 * Casts each emitted value to Instant and forwards it downstream as a ZonedDateTime in the
 * device's default time zone.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.FlowCollector

class ZonedTimeCollector<T>(
    val downstream: FlowCollector<ZonedDateTime>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val time = (value as Instant).atZone(ZoneId.systemDefault())
        downstream.emit(time)
    }
}
