package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

/**
 * Sets the selected leaderboard tab index and updates the state.
 *
 * @param index The index of the selected leaderboard tab.
 */
internal suspend fun HomeViewModel.setLeaderboardTab(index: Int) {
    // Without leaderboard data this returns, and no index is stored.
    val tabData = (state.data as HomeTabData?)?.leaderboard ?: return
    state.mutex.withLock {
        val content = state.data
        val current = (content as HomeTabData?)?.leaderboard
        if (content != null && current != null) {
            // The new index is copied onto the leaderboard re-read under the lock.
            state = state.copy(
                data = (content as HomeTabData).copy(
                    leaderboard = current.copy(
                        selectedLeaderboardTabIndex = index
                    )
                )
            )
        }
    }
}
