/*
 * Asks the system power service whether this app is exempt from battery optimizations and reports
 * the battery optimization step as granted or denied to match.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import android.os.PowerManager

/**
 * User action for battery optimization check.
 */
internal class BatteryOptimizationCheckAction(
    private val context: Context,
    private val onUpdate: (OnboardingPermissionReport) -> Unit
) : Function0<Unit> {
    /**
     * User action handler.
     */
    override fun invoke() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The check uses the app's own package name, so it reflects only this app's exemption
        // status.
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        val report = if (isIgnoring) {
            OnboardingPermissionState.Granted
        } else {
            // Here a missing exemption counts as Denied, while the battery branch of
            // onboardingPermissionEffect reports Selected in the same case.
            OnboardingPermissionState.Denied
        }
        onUpdate(OnboardingPermissionReport(OnboardingPermission.BatteryOptimization, report))
    }
}
