/*
 * Stores StepFiveScreen's arguments and calls it again with a supplied Composer. The incoming Int
 * is ignored, and the stored changedFlags go through updateChangedFlags with their low bit set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData

private class StepFiveScreenContent(
    private val uiState: OnboardingData,
    private val index: Int,
    private val onRunClick: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onNext: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        StepFiveScreen(
            uiState = uiState,
            index = index,
            onRunClick = onRunClick,
            onBack = onBack,
            onNext = onNext,
            p1,
            updateChangedFlags(changedFlags or 0b1)
        )
    }
}
