/*
 * Runs once per emission of the run-event flow: it locks the state's mutex, re-reads the state and
 * writes the events and request together while clearing shouldUpdateInfoUsingLastRequest.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.model.UiState

// Stores every emitted list of run events, together with the request that produced it, in the screen state.
internal class RunEventsCollector(
    private val viewModel: LocationsViewModel,
    private val query: RunEventSearchRequest,
) : suspend (List<RunEventItem>) -> Unit {
    override suspend fun invoke(events: List<RunEventItem>) {
        val stateRef = RunEventsStateRef(viewModel)
        val currentQuery = query
        val mutex = stateRef.get().mutex
        mutex.lock()
        try {
            // The state is read again after locking, because it may have changed while waiting for
            // the mutex.
            val it = stateRef.get()
            val content = it.data
            // When there is no data, the emission is dropped and the state stays unchanged.
            if (content != null) {
                val newVal: UiState<LocationsTabData> = it.copy(
                    data = content.copy(runEvents = events, runEventSearchRequest = currentQuery, shouldUpdateInfoUsingLastRequest = false),
                )
                stateRef.set(newVal)
            }
        } finally {
            mutex.unlock()
        }
    }
}
