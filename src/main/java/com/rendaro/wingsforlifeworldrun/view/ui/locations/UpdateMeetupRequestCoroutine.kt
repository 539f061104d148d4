/*
 * Sends an edited meetup to the meetup API, reloads it and publishes it in the locations state.
 * The date goes through its own call, but only when a participant id exists. The main update is
 * then sent with an empty date list. Under the state's mutex, the reloaded meetup replaces the
 * selected one, and the update is flagged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupRequest
import kotlinx.coroutines.sync.withLock

class UpdateMeetupRequestCoroutine(
    private val participantId: String?,
    private val model: LocationsViewModel,
    private val meetupId: String,
    private val request: MeetupRequest
) {
    suspend operator fun invoke() {
        // first() throws if request.dates is empty.
        participantId?.let {
            model.meetupApi.updateMeetupDate(
                id = participantId,
                date = request.dates.first()
            )
        }
        val updateRequest =
            MeetupRequest(
                name = request.name,
                description = request.description,
                participantLimit = request.participantLimit,
                meetingPoint = request.meetingPoint,
                trainingConfig = request.trainingConfig,
                type = request.type,
                dates = emptyList()
            )
        model.meetupApi.updateMeetup(meetupId, updateRequest)
        model.state.mutex.withLock {
            model.state.data?.let { data ->
                val state = model.state
                // The fetch runs while the mutex is held, so other state writers under it wait for
                // the network call.
                val newMeetup = model.meetupApi.getMeetupData(meetupId, participantId)
                model.state = state.copy(
                    data = data.copy(
                        selectedMeetup = newMeetup,
                        locationsNavigationAction = LocationsIntent.MeetupUpdated,
                        shouldUpdateInfoUsingLastRequest = true
                    )
                )
            }
        }
    }
}
