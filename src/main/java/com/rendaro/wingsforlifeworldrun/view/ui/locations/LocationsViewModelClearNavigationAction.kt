/*
 * Resets the tab's navigation action to NoAction, reading and writing the view model state while
 * holding the current state's mutex; when data is null the state is left as it is.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class LocationsViewModelClearNavigationAction(
    private val viewModel: LocationsViewModel,
) {
    suspend operator fun invoke() {
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(locationsNavigationAction = LocationsIntent.NoAction),
                    ),
                )
            }
        }
    }
}
