/*
 * Runs as a screen effect: starts the fade-in in the given scope and reports the active permission
 * with the Selected state through onPermissionSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the fade-in and reports the active permission as selected.
 */
internal class StepThreeScreenEffect(
    private val state: OnboardingData,
    private val onPermissionSelected: (OnboardingPermissionReport) -> Unit,
    private val alpha: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launch returns at once, so the report below goes out while the fade is still running
        // rather than after it ends; the animation is tied to the lifetime of scope.
        scope.launch { AlphaFadeInEffect(alpha)() }
        onPermissionSelected(
            OnboardingPermissionReport(
                permission = state.activePermission,
                permissionState = OnboardingPermissionState.Selected
            )
        )
    }
}
