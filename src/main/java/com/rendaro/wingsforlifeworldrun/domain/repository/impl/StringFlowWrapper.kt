/*
 * Each collection of this flow collects the upstream String flow through a ParticipantIdCollector
 * wrapped around the caller's collector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlowWrapper(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ParticipantIdCollector(collector))
    }
}
