/*
 * Merges several Boolean flows into one BooleanSettingConfig flow. After every source has emitted,
 * any new value yields a config of all the latest values, in array order.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.BooleanSettingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedSettingFlow(private val flows: Array<Flow<Boolean>>) : Flow<BooleanSettingConfig> {
  override suspend fun collect(collector: FlowCollector<BooleanSettingConfig>) {
    combine(*flows) { values -> BooleanSettingConfig(values.toList()) }.collect(collector)
  }
}
