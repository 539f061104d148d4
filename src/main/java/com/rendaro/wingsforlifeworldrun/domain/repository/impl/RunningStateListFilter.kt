package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import kotlinx.coroutines.flow.FlowCollector

class RunningStateListFilter(
    private val upstream: FlowCollector<List<*>?>,
    private val repository: RunningStateRepositoryImpl
) : FlowCollector<List<*>?>
{
    override suspend fun emit (value: List<*>?)
    {
        val list = value
        // Forwards only non-empty lists while the state is not Ready. When Ready, the `!!` is
        // never evaluated, so a null list is dropped; otherwise null throws.
        if (repository.runningState
                .value !is RunningState.Ready && list!!.isNotEmpty()
        ) upstream.emit(list)
    }
}
