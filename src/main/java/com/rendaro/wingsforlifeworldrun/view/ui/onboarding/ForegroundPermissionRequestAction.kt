/*
 * Responds to a tap on the foreground prompt. The first tap, while the requested flag is false,
 * launches the system request through the given PermissionState. Later taps report background
 * location as denied and send the user to app settings.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.rendaro.wingsforlifeworldrun.view.ui.common.openAppSettings

/**
 * User action for foreground permission request.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class ForegroundPermissionRequestAction(
    private val foregroundPermissionState: PermissionState?,
    private val onUpdate: (OnboardingPermissionReport) -> Unit,
    private val context: Context,
    private val permissionRequested: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        // This action never changes the flag from false, so whatever handles the request result
        // must set it, or each tap will relaunch the request.
        if (!permissionRequested.value) {
            // If the PermissionState is null, the safe call does nothing and no request is
            // launched.
            foregroundPermissionState?.launchPermissionRequest()
        } else {
            permissionRequested.value = true
            // Only BackgroundLocation is reported here, not ForegroundLocation.
            onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
            context.openAppSettings()
        }
    }
}
