/*
 * Turns a permission callback into a no-argument action that passes BatteryOptimization;
 * PermissionButtonAction hands it on after Notifications.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

internal class BatteryOptimizationSelected(
    private val onPermissionSelected: (OnboardingPermission) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onPermissionSelected(OnboardingPermission.BatteryOptimization)
    }
}
