/*
 * When the state records a permission the user left for in settings, makes it the selected
 * permission again and then calls onPermission with null; when there is no such permission it does
 * nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

internal class PermissionReselectAction(
    private val state: OnboardingData,
    private val onPermission: (OnboardingPermission?) -> Unit,
    private val selectedPermission: MutableState<OnboardingPermission?>
) : () -> Unit {
    override fun invoke() {
        val permission = state.userWentToPermissionSettings
        if (permission != null) {
            selectedPermission.value = permission
            onPermission(null)
        }
    }
}
