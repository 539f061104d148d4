package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Persists the recent leaderboard searches.
 *
 * @param input The search terms to save.
 */
internal suspend fun HomeViewModel.setRecentLeaderboardSearches(input: List<String>) {
    // The list goes to the repository as given, including an empty one.
    homeRepository.setRecentLeaderboardSearches(input)
}
