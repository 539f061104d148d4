/*
 * Suspending callable that asks the home repository to hide the inbox notification request.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

class HideInboxNotificationRequest(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        viewModel.homeRepository.hideInboxNotificationRequest()
    }
}
