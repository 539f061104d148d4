/*
 * Adapts a flow of optional Configuration into a flow of optional string lists by wrapping each
 * downstream collector in a TeamConfigurationListCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TeamConfigurationListFlow(
    private val upstream: Flow<Configuration?>
) : Flow<List<String>?> {

    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(TeamConfigurationListCollector(collector))
    }
}
