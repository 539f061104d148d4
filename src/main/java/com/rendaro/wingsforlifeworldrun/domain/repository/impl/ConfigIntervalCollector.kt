/*
 * Casts each value to a nullable GlobalConfig and emits coordinator.iotConnectMaxBeforeGuntime as
 * a Long. It falls back to DefaultConfig.guntimeInterval when the config, its coordinator or that
 * field is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import config.DefaultConfig
import kotlinx.coroutines.flow.FlowCollector

class ConfigIntervalCollector<T>(private val upstream: FlowCollector<Long>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as GlobalConfig?
        val intervalSeconds: Long = config?.coordinator?.iotConnectMaxBeforeGuntime?.toLong()
            ?: DefaultConfig.guntimeInterval
        upstream.emit(intervalSeconds)
    }
}
