package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Only calls homeRepository.logout(); no view model state changes here.
 */
suspend fun HomeViewModel.updateUnreadContentCards1() {
    homeRepository.logout()
}
