/*
 * Deletes an attendee through the meetup API, then sets AttendeeRemoved as the locations action
 * while holding the state mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.removeAttendee(attendeeId: String) {
    // Only the first upcoming date's id is used; with no dates, nothing is deleted.
    state.data?.selectedMeetup?.upcomingDates?.firstOrNull()?.id?.let {
        meetupApi.deleteAttendee(it, attendeeId)
    }

    state.mutex.withLock {
        state.data?.let { d ->
            state = state.copy(data = d.copy(locationsAction = LocationsEffect.AttendeeRemoved))
        }
    }
}
