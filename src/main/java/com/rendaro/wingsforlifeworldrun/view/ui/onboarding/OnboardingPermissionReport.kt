/*
 * Pairs one onboarding permission with its current state as an immutable value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

data class OnboardingPermissionReport (
    val permission: OnboardingPermission,
    val state: OnboardingPermissionState
)
