/*
 * Maps a configuration flow to its blockedCountryFlags lists. Each collect starts a fresh upstream
 * collection through a new OnboardingConfigCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingConfigFlow(private val upstream: Flow<Configuration>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(OnboardingConfigCollector(collector))
    }
}
