/*
 * Sends a message to the selected meetup, then sets MessageUploaded as the navigation action while
 * holding the state mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.postMessage(message: String) {
    // With no selected meetup id, no request is sent, but the action is still set.
    state.data?.selectedMeetup?.meetup?.id?.let {
        meetupApi.postMessage(it, message)
    }
    state.mutex.withLock {
        state.data?.let { d ->
            state =
                    state.copy(data = d.copy(locationsNavigationAction = LocationsIntent.MessageUploaded))
        }
    }
}
