package com.rendaro.wingsforlifeworldrun.view.ui.team

import kotlinx.coroutines.flow.flowOf

/**
 * Clears the leaderboard paging data.
 * Replaces the leaderboard paging flow with a flow that emits nothing.
 */
suspend fun TeamViewModel.clearLeaderboardSearch() {
    // flowOf() completes without emitting, so collectors receive no leaderboard pages.
    teamMembers.value = flowOf()
}
