package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

/**
 * Fetches meetup messages and updates the local message list
 */
internal suspend fun LocationsViewModel.updateLatestMeetupMessages() {
    val currentData = state.data ?: return
    // Without a selected meetup id nothing is fetched.
    val meetupId = currentData.selectedMeetup?.meetup?.id ?: return

    val stateProperty = this::state
    stateProperty.get().mutex.withLock {
        val currentState = stateProperty.get()
        // The state is re-read under the lock so a change made meanwhile is not overwritten.
        val data = currentState.data ?: return
        // The messages are only fetched while a meetup is still selected
        val updatedMeetup = data.selectedMeetup?.copy(firstFourCommentsFromFirstPage = meetupApi.getLatestMeetupMessages(meetupId))
        stateProperty.set(currentState.copy(data = data.copy(selectedMeetup = updatedMeetup)))
    }
}
