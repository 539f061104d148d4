/*
 * Calls OnboardingStepContent again with the state, permission callbacks, actions and flag
 * integers captured at construction, ignoring the flags passed to invoke. The eleven leading
 * arguments follow constructor order, the same positional order that AnimatedVisibilityContent
 * uses when it calls this function directly.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class OnboardingStepContentComposable(
    private val state: OnboardingData,
    private val changed: Int,
    private val onBack: () -> Unit,
    private val onFirstPermission: (OnboardingPermission) -> Unit,
    private val onSecondPermission: (OnboardingPermission) -> Unit,
    private val onThirdPermission: (OnboardingPermission) -> Unit,
    private val onReport: (OnboardingPermissionReport) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onNext: () -> Unit,
    private val onText: (String) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // changedFlags gets its lowest bit set before updateChangedFlags, while defaultFlags only
        // passes through updateChangedFlags.
        OnboardingStepContent(
            state,
            changed,
            onBack,
            onFirstPermission,
            onSecondPermission,
            onThirdPermission,
            onReport,
            onFirstAction,
            onSecondAction,
            onNext,
            onText,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags)
        )
    }
}
