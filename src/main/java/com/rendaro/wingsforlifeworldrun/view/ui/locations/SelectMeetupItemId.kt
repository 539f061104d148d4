/*
 * Stores the chosen meetup item id, or null, by copying state under its mutex; does nothing while
 * data is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.selectMeetupItemId(value: String?) {
    state.mutex.withLock {
        state.data?.let { d ->
            state = state.copy(data = d.copy(selectedMeetupItemId = value))
        }
    }
}
