/*
 * Turns a flow of nullable strings into a flow of string lists by collecting upstream through
 * AudioSettingCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringListFlow2(private val upstream: Flow<String?>) : Flow<List<String>> {
  override suspend fun collect(collector: FlowCollector<List<String>>) {
    upstream.collect(AudioSettingCollector(collector))
  }
}
