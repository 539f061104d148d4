/*
 * Parses each value, cast to CharSequence, with Instant.parse and emits the Instant; unparsable
 * text throws DateTimeParseException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class InstantParsingCollector<T>(
    val upstream: FlowCollector<Instant>
) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit(java.time.Instant.parse(value as CharSequence))
}
