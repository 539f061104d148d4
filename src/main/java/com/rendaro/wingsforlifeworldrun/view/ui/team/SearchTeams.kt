package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.searchTeams(searchCount: Int) {
    // Serialized under the mutex; the count is dropped while data is null.
    state.mutex.withLock {
        this.state.data?.let { state = state.copy(data = it.copy(searchResultCount = searchCount)) }
    }
}
