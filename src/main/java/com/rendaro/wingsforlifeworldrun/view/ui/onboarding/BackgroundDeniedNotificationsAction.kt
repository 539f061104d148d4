/*
 * Handles the choice to skip background location: it clears the shared requested flag, records
 * background location as denied, and then moves the flow on to the notifications step.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState

/**
 * User action for background denied notifications.
 */
internal class BackgroundDeniedNotificationsAction(
    private val onUpdate: (OnboardingPermissionReport) -> Unit,
    private val requestedState: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        requestedState.value = false
        // Reports go out in this order, so the notifications step is selected only after
        // background location is marked denied.
        onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
        onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Selected))
    }
}
