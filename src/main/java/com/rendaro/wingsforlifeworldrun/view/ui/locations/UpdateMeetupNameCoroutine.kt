/*
 * Stores a failed create-or-update meetup effect carrying the given name in the locations state,
 * changing it under the state's mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

class UpdateMeetupNameCoroutine(
    private val model: LocationsViewModel
) {
    suspend operator fun invoke(name: String) {
        model.state.mutex.withLock {
            // Does nothing if the state holds no data.
            model.state.data?.let {
                model.state =
                    model.state.copy(data = it.copy(locationsAction = LocationsEffect.MeetupCreationOrUpdateFailed(name)))
            }
        }
    }
}
