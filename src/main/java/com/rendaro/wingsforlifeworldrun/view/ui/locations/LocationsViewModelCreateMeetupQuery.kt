/*
 * Records a MeetupCreationOrUpdateFailed effect carrying the given query string as the pending
 * locations action, under the state mutex; when data is null the call does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class LocationsViewModelCreateMeetupQuery(
    private val viewModel: LocationsViewModel,
) {
    suspend operator fun invoke(query: String) {
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(locationsAction = LocationsEffect.MeetupCreationOrUpdateFailed(query)),
                    ),
                )
            }
        }
    }
}
