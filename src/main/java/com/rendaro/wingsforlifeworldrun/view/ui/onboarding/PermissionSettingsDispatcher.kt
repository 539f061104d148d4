/*
 * Opens the notification settings for the notifications permission and the app settings for any
 * other permission. It then reports the permission to onPermissionSelected and clears the shared
 * selection. Clearing comes last, so the selection written by PermissionSelectionUpdater stays set
 * while the settings screen is launched.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.openAppSettings
import com.rendaro.wingsforlifeworldrun.view.ui.common.openNotificationSettings

internal class PermissionSettingsDispatcher(
    private val context: Context,
    private val onPermissionSelected: (OnboardingPermission) -> Unit,
    private val selectedPermission: MutableState<OnboardingPermission?>
) : (OnboardingPermission) -> Unit {
    override fun invoke(permission: OnboardingPermission) {
        when (permission) {
            OnboardingPermission.Notifications -> openNotificationSettings(context)
            else -> openAppSettings(context)
        }
        onPermissionSelected(permission)
        selectedPermission.value = null
    }
}
