package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RaceTimeIntegerFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each upstream value passes through RegistrationYearNotNullCollector before reaching the
        // collector.
        upstream.collect(RegistrationYearNotNullCollector(collector))
    }
}
