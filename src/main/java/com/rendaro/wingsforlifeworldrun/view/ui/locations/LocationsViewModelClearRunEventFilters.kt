/*
 * Clears every applied run event filter and records FilterCleared as the pending locations action,
 * so the screen can react to the reset.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class LocationsViewModelClearRunEventFilters(
    private val viewModel: LocationsViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            // With no loaded data there is nothing to reset, so the state is left unchanged.
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(
                            locationsAction = LocationsEffect.FilterCleared,
                            runEventsAppliedFilters = emptyList(),
                        ),
                    ),
                )
            }
        }
    }
}
