/*
 * Hands the team recent-search list to the repository unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.setTeamRecentSearches(recentSearches: List<String>) {
    teamRepository.setTeamRecentSearches(recentSearches)
}
