/*
 * Calls OnboardingScreen again with the state, callbacks and flag integers captured at
 * construction, ignoring the flags passed to invoke. Arguments follow the order of the constructor
 * parameters, so adding or reordering a parameter means changing both places.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class OnboardingScreenComposable(
    private val state: OnboardingData,
    private val changed: Int,
    private val onBack: () -> Unit,
    private val onFinish: () -> Unit,
    private val onText: (String) -> Unit,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onContinue: () -> Unit,
    private val onPermissionSelected: (OnboardingPermission) -> Unit,
    private val onPermissionSettings: (OnboardingPermission) -> Unit,
    private val onReport: (OnboardingPermissionReport) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        // Both flag integers pass through updateChangedFlags, but only changedFlags gets its
        // lowest bit set first.
        OnboardingScreen(
            state,
            changed,
            onBack,
            onFinish,
            onText,
            onFirstAction,
            onSecondAction,
            onContinue,
            onPermissionSelected,
            onPermissionSettings,
            onReport,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags)
        )
    }
}
