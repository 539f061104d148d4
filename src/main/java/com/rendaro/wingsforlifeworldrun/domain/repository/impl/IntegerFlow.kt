/*
 * Wraps an Int flow so that each collection passes upstream values through RaceTimeCollector
 * before they reach the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerFlow(private val upstream: Flow<Int>) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(RaceTimeCollector(collector))
  }
}
