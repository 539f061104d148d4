/*
 * Sets a MeetupDeletionFailed effect in the screen data, replacing any earlier locationsAction.
 * Nothing changes if no data is loaded.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal class MeetupDeletionFailedHandler(private val viewModel: LocationsViewModel) {
    suspend operator fun invoke(message: String) {
        val state = viewModel::state
        // Data is read inside the lock, so this copy cannot overwrite a concurrent update by
        // another action using this mutex.
        state.get().mutex.withLock {
            val data = state.get().data
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(
                            locationsAction = LocationsEffect.MeetupDeletionFailed
                        )
                    )
                )
            }
        }
    }
}
