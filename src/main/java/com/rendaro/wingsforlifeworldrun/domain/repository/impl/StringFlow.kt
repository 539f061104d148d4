/*
 * Adapts a nullable-string flow into a String flow by collecting upstream through
 * UserInfoCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val upstream: Flow<String?>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(UserInfoCollector(collector))
  }
}
