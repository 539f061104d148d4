/*
 * Wraps a StaticConfig flow so that collecting it yields each config's meetup section. Every
 * collect starts a fresh collection of the upstream through MeetupConfigCollector.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeetupConfigFlow(
    private val upstream: Flow<StaticConfig>
) : Flow<MeetupStaticConfig?> {
    override suspend fun collect(collector: FlowCollector<MeetupStaticConfig?>) {
        upstream.collect(MeetupConfigCollector(collector))
    }
}
