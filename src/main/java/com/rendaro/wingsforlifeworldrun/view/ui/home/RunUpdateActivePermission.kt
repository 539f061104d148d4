/*
 * Records which onboarding permission is currently active in the home state, replacing any earlier
 * value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.updateActivePermission(onboardingPermission: OnboardingPermission) {
    state.mutex.withLock {
        // Ignored until state data exists. The mutex keeps this copy-and-assign atomic against the
        // other state updaters.
        state.data?.let {
            state = state.copy(
                data = it.copy(
                    onboardingData = it.onboardingData.copy(
                        activePermission = onboardingPermission
                    )
                )
            )
        }
    }
}
