/*
 * Turns a stream of nullable configurations into analytics URL strings by collecting upstream
 * through an AndroidConfigMapCollector wrapping the downstream collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.rendaro.wingsforlifeworldrun.model.config.Configuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidConfigFlow(private val upstream: Flow<Configuration?>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect(AndroidConfigMapCollector(collector))
}
