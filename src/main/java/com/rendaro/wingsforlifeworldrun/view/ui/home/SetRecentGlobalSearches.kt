package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Persists the recent global searches.
 *
 * @param input The search terms to save.
 */
internal suspend fun HomeViewModel.setRecentGlobalSearches(input: List<String>) {
    // The list goes to the repository as given, including an empty one.
    homeRepository.setRecentGlobalSearches(input)
}
