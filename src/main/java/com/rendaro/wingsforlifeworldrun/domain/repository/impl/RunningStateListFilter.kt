/*
 * Collector adapter that forwards a runner location list only when it is non-empty and the
 * repository's running state is not Ready.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import kotlinx.coroutines.flow.FlowCollector

class RunningStateListFilter(
    private val upstream: FlowCollector<List<RunnerLocation>>,
    private val repository: RunningStateRepositoryImpl
) : FlowCollector<List<RunnerLocation>?>
{
    override suspend fun emit (value: List<RunnerLocation>?)
    {
        val list = value
        // && short-circuits: while the state is Ready the list is never read, so even a null list
        // is dropped; in any other state a null list throws.
        if (repository.runningState
                .value !is RunningState.Ready && list!!.isNotEmpty()
        ) upstream.emit(list)
    }
}
