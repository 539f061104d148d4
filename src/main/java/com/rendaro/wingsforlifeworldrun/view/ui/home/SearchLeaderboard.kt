package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

/**
 * Handles user input for leaderboard search.
 * Updates paging data flow accordingly.
 *
 * @param input The user's search input.
 */
internal suspend fun HomeViewModel.searchLeaderboard(input: String) {
    val tabData = (state.data as HomeTabData?)?.leaderboard ?: return
    // Tab index 1 feeds runEventLeaderboardSearchResults and needs a run event id. Every other
    // index feeds globalLeaderboardSearchResults.
    when(tabData.selectedLeaderboardTabIndex == 1) {
        // A null runEventId returns without replacing either paging state.
        true -> runEventLeaderboardSearchResults.value = homeRepository.searchRunEventLeaderboard(tabData.runEventId ?: return, input).cachedIn(viewModelScope)
        false -> globalLeaderboardSearchResults.value = homeRepository.searchGlobalLeaderboard(input).cachedIn(viewModelScope)
    }
}
