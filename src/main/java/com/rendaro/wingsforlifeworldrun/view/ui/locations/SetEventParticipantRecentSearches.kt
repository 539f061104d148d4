/*
 * Passes event participant recent searches directly to the run event repository.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

internal suspend fun LocationsViewModel.setEventParticipantRecentSearches(value: List<String>) {
    runEventRepository.setEventParticipantRecentSearches(value)
}
