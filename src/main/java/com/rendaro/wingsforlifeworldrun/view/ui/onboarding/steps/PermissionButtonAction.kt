/*
 * Decides what the step's main button does, based on the active permission in the OnboardingData
 * it was built with. For each of the five permissions in the chain RunActivity,
 * ForegroundLocation, BackgroundLocation, Notifications, BatteryOptimization, it calls
 * requestPermissionForState with that permission's state, the request and skip callbacks, and an
 * action that selects the next permission through onRequest; the last link gets onComplete
 * instead. Any other active permission is reported as Denied through onResult before the flow
 * continues.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermission
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionReport
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingPermissionState

/**
 * Handles the step's main button: requests the active permission, or reports it
 * as denied and goes on with the next one.
 */
internal class PermissionButtonAction(
    private val state: OnboardingData,
    private val onRequest: (OnboardingPermission) -> Unit,
    private val onSkip: (OnboardingPermission) -> Unit,
    private val onComplete: () -> Unit,
    private val onPermissionDenied: (OnboardingPermission) -> Unit,
    private val onResult: (OnboardingPermissionReport) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        // Read once, so the same value drives the branch choice and the report built in the
        // fallback branch.
        val activePermission = state.activePermission
        when (activePermission) {
            // Example: with RunActivity active, the next-step action is
            // ForegroundLocationSelected(onRequest), so if requestPermissionForState invokes it,
            // onRequest receives ForegroundLocation; the selection wrappers hold nothing but that
            // callback.
            OnboardingPermission.RunActivity -> requestPermissionForState(
                state.runActivityPermissionState, onRequest, onSkip, activePermission,
                ForegroundLocationSelected(onRequest)
            )
            OnboardingPermission.ForegroundLocation -> requestPermissionForState(
                state.foregroundLocationPermissionState, onRequest, onSkip, activePermission,
                BackgroundLocationSelected(onRequest)
            )
            OnboardingPermission.BackgroundLocation -> requestPermissionForState(
                state.backgroundLocationPermissionState, onRequest, onSkip, activePermission,
                NotificationsSelected(onRequest)
            )
            OnboardingPermission.Notifications -> requestPermissionForState(
                state.notificationsPermissionState, onRequest, onSkip, activePermission,
                BatteryOptimizationSelected(onRequest)
            )
            // BatteryOptimization ends the chain, so onComplete takes the place of a selection
            // wrapper and no further permission is selected from this branch.
            OnboardingPermission.BatteryOptimization -> requestPermissionForState(
                state.batteryOptimizationState, onRequest, onSkip, activePermission,
                onComplete
            )
            else -> {
                // Reached only by an active permission outside the five branches above; it is
                // reported as Denied before the code picks what follows.
                onResult(
                    OnboardingPermissionReport(
                        permission = activePermission,
                        permissionState = OnboardingPermissionState.Denied
                    )
                )
                // Continue with the permission that follows the active one.
                when (activePermission) {
                    // Each branch asks for the following permission only while its state is still
                    // Unrequested; any other state goes to onPermissionDenied for that following
                    // permission, and a permission with no successor ends in onComplete.
                    OnboardingPermission.RunActivity -> {
                        if (state.foregroundLocationPermissionState == OnboardingPermissionState.Unrequested) {
                            onRequest(OnboardingPermission.ForegroundLocation)
                        } else {
                            onPermissionDenied(OnboardingPermission.ForegroundLocation)
                        }
                    }
                    OnboardingPermission.ForegroundLocation -> {
                        if (state.backgroundLocationPermissionState == OnboardingPermissionState.Unrequested) {
                            onRequest(OnboardingPermission.BackgroundLocation)
                        } else {
                            onPermissionDenied(OnboardingPermission.BackgroundLocation)
                        }
                    }
                    OnboardingPermission.BackgroundLocation -> {
                        if (state.notificationsPermissionState == OnboardingPermissionState.Unrequested) {
                            onRequest(OnboardingPermission.Notifications)
                        } else {
                            onPermissionDenied(OnboardingPermission.Notifications)
                        }
                    }
                    OnboardingPermission.Notifications -> {
                        if (state.batteryOptimizationState == OnboardingPermissionState.Unrequested) {
                            onRequest(OnboardingPermission.BatteryOptimization)
                        } else {
                            onPermissionDenied(OnboardingPermission.BatteryOptimization)
                        }
                    }
                    else -> onComplete()
                }
            }
        }
    }
}
