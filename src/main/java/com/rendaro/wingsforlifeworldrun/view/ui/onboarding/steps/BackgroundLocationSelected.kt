/*
 * Turns a permission callback into a no-argument action that passes BackgroundLocation, usable as
 * a next-step action in PermissionButtonAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

internal class BackgroundLocationSelected(
    private val onPermissionSelected: (OnboardingPermission) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onPermissionSelected(OnboardingPermission.BackgroundLocation)
    }
}
