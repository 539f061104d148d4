package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

/**
 * Fetches the attending total for the next upcoming date and stores it on the selected meetup
 */
internal suspend fun LocationsViewModel.updateAttendingTotalAmount() {
    // The selected meetup and date id are read here without the lock, so the fetch below uses the
    // date seen at this moment.
    val currentData = state.data ?: return
    val selectedMeetup = currentData.selectedMeetup ?: return
    val nextDate = selectedMeetup.upcomingDates?.firstOrNull() ?: return
    val nextDateId = nextDate.id ?: return

    val stateProperty = this::state
    // Returning inside withLock leaves the function early, and the lock is still released.
    stateProperty.get().mutex.withLock {
        val currentState = stateProperty.get()
        // The state is re-read under the lock so a change made meanwhile is not overwritten.
        val data = currentState.data ?: return
        // The stats are only fetched while a meetup is still selected
        val updatedMeetup = data.selectedMeetup?.copy(
            numberOfAttendees = meetupApi.getAttendingTotalAmount(nextDateId)
        )
        stateProperty.set(currentState.copy(data = data.copy(selectedMeetup = updatedMeetup)))
    }
}
