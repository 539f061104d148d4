/*
 * Kinds of permission handled during onboarding, with None as a no-permission value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

enum class OnboardingPermission {
    ForegroundLocation, BackgroundLocation, RunActivity, Notifications, BatteryOptimization, None
}
