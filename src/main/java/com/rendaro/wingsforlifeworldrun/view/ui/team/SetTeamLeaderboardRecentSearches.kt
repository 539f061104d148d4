/*
 * Hands the leaderboard recent-search list to the repository unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.setTeamLeaderboardRecentSearches(recentSearches: List<String>) {
    teamRepository.setTeamLeaderboardRecentSearches(recentSearches)
}
