/*
 * Stores the chosen permission in the shared selection state, which PermissionSettingsDispatcher
 * later clears to null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

internal class PermissionSelectionUpdater(
    private val selectedPermission: MutableState<OnboardingPermission?>
) : (OnboardingPermission) -> Unit {
    override fun invoke(permission: OnboardingPermission) {
        selectedPermission.value = permission
    }
}
