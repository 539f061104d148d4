/*
 * Stores the chosen meetup filters in the locations state under the state's mutex and always sets
 * the FilterApplied effect, even for an empty list; nothing changes while data is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.FilterOption
import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.setUpMeetupFilter(meetupFilters: List<FilterOption>) {
    state.mutex.withLock {
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    locationsAction = LocationsEffect.FilterApplied,
                    meetupsAppliedFilters = meetupFilters
                )
            )
        }
    }
}
