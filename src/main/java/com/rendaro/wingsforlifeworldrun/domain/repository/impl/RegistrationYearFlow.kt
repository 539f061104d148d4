/*
 * Exposes the registration years of a RaceTimeData flow. Each collect restarts the upstream and
 * passes values through RegistrationYearCollector, which drops null years.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationYearFlow(
    private val upstream: Flow<RaceTimeData>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(RegistrationYearCollector(collector))
    }
}
