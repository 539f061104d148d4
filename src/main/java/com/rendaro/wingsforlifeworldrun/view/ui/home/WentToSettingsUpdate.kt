/*
 * Stores the given onboarding permission as userWentToPermissionSettings in the home onboarding
 * data, copying and replacing the state while holding its mutex. If the state holds no data yet,
 * it returns without change, and the finally block still unlocks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

class WentToSettingsUpdate(
    private val viewModel: HomeViewModel,
    private val permission: OnboardingPermission
) {
    suspend operator fun invoke() {
        val state = viewModel::state
        val mutex = state.get().mutex

        mutex.lock()
        try {
            val tabData = state.get().data ?: return
            val current = state.get()

            state.set(
                current.copy(
                    data = tabData.copy(
                        onboardingData = tabData.onboardingData.copy(
                            userWentToPermissionSettings = permission
                        )
                    )
                )
            )
        } finally {
            mutex.unlock()
        }
    }
}
