/*
 * Handles the route to app settings after foreground location is denied: it marks foreground as
 * requested, reports both location steps as denied, opens the app settings screen and clears the
 * background requested flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.view.ui.common.openAppSettings

/**
 * User action for foreground denied settings.
 */
internal class ForegroundDeniedSettingsAction(
    private val onUpdate: (OnboardingPermissionReport) -> Unit,
    private val context: Context,
    private val foregroundRequested: MutableState<Boolean>,
    private val backgroundRequested: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        // Setting foregroundRequested to true makes the location branch of
        // onboardingPermissionEffect return early and report nothing while it stays true.
        foregroundRequested.value = true
        onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Denied))
        onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
        context.openAppSettings()
        // The background flag is cleared only after the settings screen has been launched.
        backgroundRequested.value = false
    }
}
