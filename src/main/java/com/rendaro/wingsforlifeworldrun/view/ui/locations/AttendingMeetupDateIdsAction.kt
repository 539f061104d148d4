/*
 * Fetches the ids of meetup dates the user attends and stores them as registeredMeetupIds in the
 * screen data. It does nothing if no data is loaded.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class AttendingMeetupDateIdsAction(private val viewModel: LocationsViewModel) {
    suspend operator fun invoke() {
        // state is a property reference, so each get() reads the view model's current value.
        val state = viewModel::state
        // The ids are fetched while the state lock is held.
        state.get().mutex.withLock {
            val data = state.get().data ?: return@withLock
            val current = state.get()
            // A null API result becomes an empty list, so registeredMeetupIds is cleared rather
            // than kept.
            val ids: List<String> = viewModel.meetupApi.getAttendingMeetupDateIds().orEmpty()
            state.set(
                current.copy(
                    data = data.copy(
                        registeredMeetupIds = ids
                    )
                )
            )
        }
    }
}
