/*
 * Flags in the onboarding data that the user opened the run event.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.setUserOpenedRunEvent() {
    // The lock spans both the read and the write, so concurrent state updates aren't lost. Null
    // data is skipped.
    state.mutex.withLock {
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    onboardingData = it.onboardingData.copy(
                        userOpenedRunEvent = true,
                    )
                )
            )
        }
    }
}
