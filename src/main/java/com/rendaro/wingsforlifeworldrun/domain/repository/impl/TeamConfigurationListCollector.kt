/*
 * Maps each nullable Configuration to its blockedCountryFlags list and emits it. A null
 * configuration or a null list emits null rather than being skipped.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.FlowCollector

class TeamConfigurationListCollector<T>(
    val upstream: FlowCollector<List<String>?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val config = value as Configuration?
        upstream.emit(config?.blockedCountryFlags)
    }
}
