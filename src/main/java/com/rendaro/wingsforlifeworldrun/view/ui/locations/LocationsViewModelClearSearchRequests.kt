/*
 * Drops both pending search requests, for meetups and for run events, in one locked state update,
 * so neither can be seen cleared without the other.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class LocationsViewModelClearSearchRequests(
    private val viewModel: LocationsViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel::state
        // Locking before the read keeps a concurrent update from being lost by this copy.
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(
                            meetupSearchRequest = null,
                            runEventSearchRequest = null,
                        ),
                    ),
                )
            }
        }
    }
}
