/*
 * Turns a permission callback into a no-argument action passing ForegroundLocation;
 * PermissionButtonAction hands it on as RunActivity's next step.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

internal class ForegroundLocationSelected(
    private val onPermissionSelected: (OnboardingPermission) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onPermissionSelected(OnboardingPermission.ForegroundLocation)
    }
}
