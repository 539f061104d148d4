/*
 * Wraps a flow of runner location lists; each collect call starts a new upstream collection and
 * sends every list to a RunningStateListFilter given both the downstream collector and the
 * repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunnerLocationListFlowCollector(private val upstream: Flow<List<RunnerLocation>>, private val repository: RunningStateRepositoryImpl) : Flow<List<RunnerLocation>> {
    override suspend fun collect(collector: FlowCollector<List<RunnerLocation>>) {
        upstream.collect(RunningStateListFilter(collector, repository))
    }
}
