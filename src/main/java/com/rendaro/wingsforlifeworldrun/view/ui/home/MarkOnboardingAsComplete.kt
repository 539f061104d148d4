package com.rendaro.wingsforlifeworldrun.view.ui.home

/**
 * Marks the onboarding as completed.
 */
internal suspend fun HomeViewModel.markOnboardingAsComplete() {

    // No HomeViewModel state changes here; only the repository call runs.
    homeRepository.setShouldStartOnboarding()
}
