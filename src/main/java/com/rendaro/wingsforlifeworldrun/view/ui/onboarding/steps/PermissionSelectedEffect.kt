/*
 * Runs against the OnboardingData it was built with and advances the flow to BatteryOptimization
 * through onPermissionSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionState

/**
 * Moves on to battery optimization once notifications are granted.
 */
internal class PermissionSelectedEffect(
    private val state: OnboardingData,
    private val onPermissionSelected: (OnboardingPermission) -> Unit
) {
    operator fun invoke() {
        // Both checks must hold: a granted notifications state while another permission is active,
        // or an active Notifications step not yet granted, does nothing.
        if (state.activePermission == OnboardingPermission.Notifications &&
            state.notificationsPermissionState == OnboardingPermissionState.Granted
        ) {
            onPermissionSelected(OnboardingPermission.BatteryOptimization)
        }
    }
}
