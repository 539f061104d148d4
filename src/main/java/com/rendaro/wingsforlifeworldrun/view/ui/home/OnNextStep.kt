package com.rendaro.wingsforlifeworldrun.view.ui.home

import kotlinx.coroutines.sync.withLock

/**
 * Moves to the next step in onboarding, updating the current step in the data.
 */
internal suspend fun HomeViewModel.onNextStep() {
    // A content value that is not HomeTabData fails this cast before the lock is taken.
    val currentStep = (state.data as HomeTabData?)?.onboardingData?.currentStep
    // last() throws on an empty step list.
    val lastStep = (state.data as HomeTabData?)?.onboardingData?.stepsList?.last()
    // On the last step nothing changes. When content is null, both reads are null, so this stops
    // here too.
    if (currentStep != lastStep) {
        state.mutex.withLock {
            val content = state.data
            if (content != null) {
                val tabData = content as HomeTabData
                val steps = tabData.onboardingData.stepsList
                // The step read before locking decides which step comes next
                val index = steps.indexOf(currentStep)

                // indexOf gives -1 for a step not in the list, which selects steps[0].
                state = state.copy(
                    data = tabData.copy(
                        onboardingData = tabData.onboardingData.copy(
                            currentStep = steps[index + 1]
                        )
                    )
                )
            }
        }
    }
}
