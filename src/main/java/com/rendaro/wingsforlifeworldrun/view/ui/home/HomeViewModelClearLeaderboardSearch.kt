package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.flow.flowOf

// Both search result flows are replaced by flows that emit nothing.
internal fun HomeViewModel.clearLeaderboardSearch() {
    // flowOf() with no arguments completes at once without emitting any value.
    globalLeaderboardSearchResults.value = flowOf()
    runEventLeaderboardSearchResults.value = flowOf()
}
