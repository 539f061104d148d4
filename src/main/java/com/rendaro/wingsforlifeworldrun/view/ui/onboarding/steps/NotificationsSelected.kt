/*
 * Turns a permission callback into a no-argument action passing Notifications; it follows
 * BackgroundLocation in PermissionButtonAction's chain.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission

internal class NotificationsSelected(
    private val onPermissionSelected: (OnboardingPermission) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onPermissionSelected(OnboardingPermission.Notifications)
    }
}
