/*
 * Coroutine effect that calls onComplete when the current step is step five and the config is not
 * yet marked complete; otherwise it does nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import kotlinx.coroutines.CoroutineScope

internal class OnboardingCompleteEffect(
    private val state: OnboardingData,
    private val onComplete: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.currentStep is OnboardingStepFive && !state.config.isComplete) {
            onComplete.invoke()
        }
    }
}
