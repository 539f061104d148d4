/*
 * Adds a meetup to the locations state so the map can show it, then sets the ShowMeetupOnMap
 * effect. The update runs under the state's mutex and does nothing while data is null. The meetup
 * list is copied, extended and then replaced, never changed in place.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.connect.Meetup
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.connect.TrainingConfigItem
import com.rendaro.wingsforlifeworldrun.model.connect.UpcomingDate
import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.showMeetupOnMap(
    meetup: Meetup,
    upcomingDates: List<UpcomingDate>
) {
    state.mutex.withLock {
        state.data?.let {
            // The meetup is added to the list only if it isn't there yet
            val upMeetups = it.meetups.toMutableList()
            // Matching is by id only, so a meetup already in the list keeps its stored name and
            // dates, and the upcomingDates passed here are dropped.
            if (upMeetups.find { it.id == meetup.id } == null) {
                upMeetups.add(
                    MeetupItem(
                        id = meetup.id,
                        name = meetup.name,
                        trainingConfig = TrainingConfigItem(meetup.trainingConfig?.secondsPerKm),
                        meetingPoint = meetup.meetingPoint,
                        headerImage = meetup.headerImage,
                        upcomingDates = upcomingDates
                    )
                )
            }
            // The effect and the flag are set even when the meetup was already in the list.
            state = state.copy(
                data = it.copy(
                    locationsAction = LocationsEffect.ShowMeetupOnMap(meetup),
                    meetups = upMeetups,
                    shouldUpdateInfoUsingLastRequest = true
                )
            )
        }
    }
}
