/*
 * Hands the member recent-search list to the repository unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal suspend fun TeamViewModel.setTeamMemberRecentSearches(recentSearches: List<String>) {
    teamRepository.setTeamMemberRecentSearches(recentSearches)
}
