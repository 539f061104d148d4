package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Only calls homeRepository.updateUnreadContentCards(); no view model state changes here.
 */
suspend fun HomeViewModel.updateUnreadContentCards() {
    homeRepository.updateUnreadContentCards()
}
