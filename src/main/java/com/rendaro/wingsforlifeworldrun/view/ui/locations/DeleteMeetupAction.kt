/*
 * Deletes a meetup by id, sets a MeetupDeleted effect under the state mutex, then waits for a full
 * reload. onLoading passes the loading flag to the shared state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.loading

internal class DeleteMeetupAction(
    private val viewModel: LocationsViewModel,
    private val meetupId: String
) {
    fun onLoading(isLoading: Boolean) {
        viewModel::state.loading(isLoading)
    }

    suspend operator fun invoke() {
        // If this call throws, neither the effect nor the reload happens.
        viewModel.meetupApi.deleteMeetup(meetupId)
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(
                            locationsAction = LocationsEffect.MeetupDeleted
                        )
                    )
                )
            }
        }
        // The reload starts after the mutex is released, and join makes invoke return only once
        // the reload finishes.
        viewModel.reload().join()
    }
}
