/*
 * Creates a meetup through the meetup API, then, under the state mutex, loads that meetup's
 * details, makes it the selected meetup, queues a MeetupCreated navigation with its share URL and
 * sets shouldUpdateInfoUsingLastRequest. The call then suspends until the job from
 * awaitStateUpdate finishes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import kotlinx.coroutines.sync.withLock

internal class LocationsViewModelCreateMeetupRequest(
    private val viewModel: LocationsViewModel,
    private val request: MeetupRequest,
) {
    suspend operator fun invoke() {
        // If creation throws, the exception leaves this call before the lock is taken and the
        // state stays unchanged.
        val createdMeetup = viewModel.meetupApi.createMeetup(request)
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                val current = state.get()
                // Details of the new meetup are loaded while the state is locked.
                val rsvpMeetup = viewModel.meetupApi.getMeetupData(createdMeetup.id, null)
                state.set(
                    current.copy(
                        data = data.copy(
                            selectedMeetup = rsvpMeetup,
                            locationsNavigationAction = LocationsIntent.MeetupCreated(createdMeetup.shareUrl),
                            shouldUpdateInfoUsingLastRequest = true,
                        ),
                    ),
                )
            }
        }
        viewModel.awaitStateUpdate().join()
    }
}
