package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.sync.withLock

internal suspend fun TeamViewModel.searchTeams(searchCount: Int) {
    // Serialized under the mutex; the count is dropped while tabData is null.
    state.mutex.withLock {
        this.state.tabData?.let { state = state.copy(tabData = it.copy(searchResultCount = searchCount)) }
    }
}
