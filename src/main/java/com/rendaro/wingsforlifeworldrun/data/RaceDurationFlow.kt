/*
 * Turns each upstream config into a Long read from its coordinator's iotConnectMaxBeforeGuntime,
 * emitting exactly one value per upstream emission, in upstream order.
 */
package com.rendaro.wingsforlifeworldrun.data

import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import iot.IoTConfigParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RaceDurationFlow(
    private val upstream: Flow<GlobalConfig?>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect { globalConfig ->
            // Falls back to the default when the config or its coordinator value is missing
            val lifewireFeedDurationCode = globalConfig
                ?.coordinator?.iotConnectMaxBeforeGuntime
                ?.toLong()
                ?: IoTConfigParser.DEFAULT_CONNECT_MAX_BEFORE_GUNTIME
            // Emits on every upstream value, even when it equals the previous one; no
            // deduplication is applied.
            collector.emit(lifewireFeedDurationCode)
        }
    }
}
