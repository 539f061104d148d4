/*
 * Sends the leave request outside the lock, then takes the state mutex, re-reads the state,
 * fetches the attending date ids from the API and writes both changes in one copy.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.UiState

// Leaves the first upcoming date of the selected meetup, then reloads the meetups and lowers the participant count.
internal class LeaveMeetupAction(
    private val viewModel: LocationsViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val firstUpcomingMeetupDate = viewModel.state.data?.selectedMeetup?.upcomingDates?.firstOrNull()
        val dateId = firstUpcomingMeetupDate?.id
        // With no upcoming date nothing is sent, but the registered ids are still refreshed.
        if (dateId != null) {
            viewModel.meetupApi.leaveMeetup(dateId)
        }
        val stateRef = LeaveMeetupStateRef(viewModel)
        val mutex = viewModel.state.mutex
        mutex.lock()
        try {
            val it = stateRef.get()
            val oldContent = it.data
            // Returning here still runs finally, so the mutex is released.
            if (oldContent == null) return
            val closedMeetup = oldContent.selectedMeetup
            // The API call runs while the mutex is held, so other writers to this state wait for
            // it; a null result becomes an empty list.
            val myMeetups = viewModel.meetupApi.getAttendingMeetupDateIds().orEmpty()
            // The count drops only if a request went out: 3 becomes 2, and 0 stays 0 through
            // maxOf.
            val newVal: UiState<LocationsTabData> = it.copy(
                data = oldContent.copy(
                    selectedMeetup = closedMeetup?.let { m -> if (dateId == null) m else m.copy(numberOfAttendees = maxOf(m.numberOfAttendees - 1, 0)) },
                    registeredMeetupIds = myMeetups,
                ),
            )
            stateRef.set(newVal)
        } finally {
            mutex.unlock()
        }
    }
}
