/*
 * Stores the chosen run event filters in the locations state under the state's mutex, with
 * FilterApplied for a non-empty list and FilterCleared for an empty one.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.RunEventFilter
import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.setUpRunEventFilter(runEventFilters: List<RunEventFilter>) {
    state.mutex.withLock {
        // While data is null the call does nothing.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    locationsAction = if (runEventFilters.isNotEmpty()) LocationsEffect.FilterApplied else LocationsEffect.FilterCleared,
                    runEventsAppliedFilters = runEventFilters
                )
            )
        }
    }
}
