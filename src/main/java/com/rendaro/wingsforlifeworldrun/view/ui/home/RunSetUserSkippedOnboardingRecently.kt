/*
 * Clears isOnboardingStartedRecently in the home state's onboarding data, undoing
 * setUserStartedOnboardingRecently.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.setUserSkippedOnboardingRecently() {
    state.mutex.withLock {
        // While data isn't loaded, nothing is written and the flag stays as it was.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    onboardingData = it.onboardingData.copy(
                        isOnboardingStartedRecently = false,
                    )
                )
            )
        }
    }
}
