/*
 * Sets isOnboardingStartedRecently to true under the state mutex. setUserSkippedOnboardingRecently
 * resets it to false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.setUserStartedOnboardingRecently() {
    state.mutex.withLock {
        // Null data leaves the whole state untouched.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    onboardingData = it.onboardingData.copy(
                        isOnboardingStartedRecently = true
                    )
                )
            )
        }
    }
}
