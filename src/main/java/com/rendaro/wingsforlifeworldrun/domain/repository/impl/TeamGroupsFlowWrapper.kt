/*
 * Turns a nullable Configuration flow into a flow of blockedCountryFlags lists. Each collect
 * re-collects upstream through TeamConfigurationListCollector, passing nulls on.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamGroupsFlowWrapper(
    val upstream: Flow<Configuration?>
) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        upstream.collect(TeamConfigurationListCollector(collector))
    }
}
