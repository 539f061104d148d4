/*
 * Prepares navigation to meetup creation by clearing the selected meetup and setting the
 * navigation action to CreateMeetup.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class CreateMeetupSelectedAction(private val viewModel: LocationsViewModel) {
    suspend operator fun invoke() {
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                // If no data is loaded, state stays untouched and no navigation is requested.
                state.set(
                    state.get().copy(
                        data = data.copy(
                            selectedMeetup = null,
                            locationsNavigationAction = LocationsIntent.CreateMeetup
                        )
                    )
                )
            }
        }
    }
}
