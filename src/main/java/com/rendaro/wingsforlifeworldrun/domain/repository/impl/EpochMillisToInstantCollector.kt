/*
 * Converts each incoming number, read as epoch milliseconds, to an Instant for the wrapped
 * collector. A value that is not a Number fails the cast.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class EpochMillisToInstantCollector<T>(
  private val upstream: FlowCollector<Instant>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    upstream.emit(Instant.ofEpochMilli((value as Number).toLong()))
  }
}
