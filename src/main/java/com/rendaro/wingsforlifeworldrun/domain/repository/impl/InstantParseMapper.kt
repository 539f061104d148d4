/*
 * Maps each upstream text value to a java.time.Instant before passing it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class InstantParseMapper<T>(private val downstream: FlowCollector<Instant>) : FlowCollector<T> {
    /**
     * The text must be ISO-8601 instant form, or Instant.parse throws and the flow fails.
     */
    override suspend fun emit(value: T) = downstream.emit(Instant.parse(value as CharSequence))
}
