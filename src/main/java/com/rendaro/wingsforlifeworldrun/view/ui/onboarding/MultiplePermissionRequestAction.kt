/*
 * Responds to a tap on the location prompt. The first tap, while the requested flag is false,
 * launches one system request for the whole permission group. Later taps report both location
 * steps as denied and open app settings.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.rendaro.wingsforlifeworldrun.view.ui.common.openAppSettings

/**
 * User action for multiple permission request.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class MultiplePermissionRequestAction(
    private val multiplePermissionsState: MultiplePermissionsState,
    private val onUpdate: (OnboardingPermissionReport) -> Unit,
    private val context: Context,
    private val permissionRequested: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        if (!permissionRequested.value) {
            // This action does not set permissionRequested to true on the first tap, so something
            // outside it must set the flag before a second tap can reach the settings branch.
            multiplePermissionsState.launchMultiplePermissionRequest()
        } else {
            permissionRequested.value = true
            // Foreground is reported before background, matching the order used in
            // onboardingPermissionEffect.
            onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Denied))
            onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
            context.openAppSettings()
        }
    }
}
