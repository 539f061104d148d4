/*
 * Moves the onboarding flow forward by one step for the given permission. It reads the current
 * Accompanist permission states and a set of shared Compose flags, and sends one or more reports
 * through onUpdate. Some branches also launch a system request or set a flag that stops later
 * calls from repeating that request. A granted step reports the next step as Selected: run
 * activity leads to foreground location, location leads to notifications.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

/**
 * Responsible for running the permission effect operation.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal fun onboardingPermissionEffect(
    permission: OnboardingPermission,
    multiplePermissionsState: MultiplePermissionsState,
    foregroundPermissionState: PermissionState?,
    onUpdate: (OnboardingPermissionReport) -> Unit,
    activityRecognitionState: PermissionState,
    notificationPermissionState: PermissionState?,
    context: Context,
    foregroundRequested: MutableState<Boolean>,
    approximateLocationChanged: MutableState<Boolean>,
    backgroundRequested: MutableState<Boolean>,
    foregroundDenied: MutableState<Boolean>,
    backgroundPrompted: MutableState<Boolean>,
    activityRecognitionRequested: MutableState<Boolean>,
    notificationsRequested: MutableState<Boolean>,
    batteryOptimizationRequested: MutableState<Boolean>
) {
    // ForegroundLocation and BackgroundLocation share one branch. Any permission not listed here
    // falls to the else case and produces no report.
    when (permission) {
        OnboardingPermission.ForegroundLocation,
        OnboardingPermission.BackgroundLocation -> {
            val foregroundGranted = multiplePermissionsState.allPermissionsGranted
            // Both conditions must hold. A null foregroundPermissionState makes this false,
            // because null == true is false.
            val backgroundGranted =
                foregroundGranted &&
                    foregroundPermissionState?.status?.isGranted == true
            // When this holds, the function skips every later guard and goes straight to
            // notifications.
            if (backgroundGranted) {
                onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Granted))
                onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Selected))
                return
            }

            // While a request is pending or the approximate-only flag is set, the function returns
            // without reporting, so repeated calls cause no duplicate requests.
            if (foregroundRequested.value || approximateLocationChanged.value) {
                return
            }

            if (backgroundRequested.value) {
                return
            }

            // Once foregroundDenied is set and the group is still not fully granted, both location
            // steps are reported as denied.
            if (!multiplePermissionsState.allPermissionsGranted && foregroundDenied.value) {
                onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Denied))
                onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
                return
            }

            val permissions = multiplePermissionsState.permissions
            // first() and last() throw NoSuchElementException on an empty list, so the group must
            // hold at least one permission. With one entry both calls read the same status.
            val hasFine = permissions.first().status
            val hasCoarse = permissions.last().status
            // For example, first not granted and last granted gives true. This only sets the flag,
            // which then makes later calls stop at the earlier guard.
            val approximateOnly = hasFine.isGranted != hasCoarse.isGranted
            if (approximateOnly) {
                approximateLocationChanged.value = true
                return
            }

            if (!multiplePermissionsState.allPermissionsGranted) {
                // After this report, foregroundRequested makes every later call return early until
                // something clears it.
                onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Requested))
                foregroundRequested.value = true
                return
            }

            // The comparison uses == false, so a null state is not treated as not granted and
            // skips this request.
            val backgroundNotGranted = foregroundPermissionState?.status?.isGranted == false
            // backgroundPrompted stops background location from being requested a second time.
            if (backgroundNotGranted && !backgroundPrompted.value) {
                onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Requested))
                backgroundRequested.value = true
                return
            }

            if (foregroundGranted) {
                // In this case foreground location is granted without background location, and the
                // flow still moves on to notifications.
                onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Granted))
                onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
                onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Selected))
            } else {
                onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Denied))
                onUpdate(OnboardingPermissionReport(OnboardingPermission.BackgroundLocation, OnboardingPermissionState.Denied))
            }
        }
        OnboardingPermission.RunActivity -> {
            when {
                // The three cases together cover both values of the status and the requested flag,
                // so exactly one report is sent per call.
                activityRecognitionState.status.isGranted -> {
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.RunActivity, OnboardingPermissionState.Granted))
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.ForegroundLocation, OnboardingPermissionState.Selected))
                }

                !activityRecognitionState.status.isGranted && !activityRecognitionRequested.value -> {
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.RunActivity, OnboardingPermissionState.Requested))
                    // Requested is reported before the system request is launched. This function
                    // does not set activityRecognitionRequested.
                    activityRecognitionState.launchPermissionRequest()
                }

                !activityRecognitionState.status.isGranted && activityRecognitionRequested.value -> {
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.RunActivity, OnboardingPermissionState.Denied))
                }
            }
        }
        OnboardingPermission.Notifications -> {
            val granted =
                notificationPermissionState?.status?.isGranted == true ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            if (granted) {
                onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Granted))
                return
            }

            when {
                // On API 33 and above, a null notification state matches neither case, so nothing
                // is reported.
                notificationPermissionState?.status?.isGranted == false && !notificationsRequested.value -> {
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Requested))
                    notificationPermissionState?.launchPermissionRequest()
                }
                notificationPermissionState?.status?.isGranted == false && notificationsRequested.value -> {
                    onUpdate(OnboardingPermissionReport(OnboardingPermission.Notifications, OnboardingPermissionState.Denied))
                }
            }
        }
        OnboardingPermission.BatteryOptimization -> {
            // The requested flag is set before the check, so it is set whatever the result is.
            batteryOptimizationRequested.value = true
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoring = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            val report = if (isIgnoring) {
                OnboardingPermissionState.Granted
            } else {
                // A missing exemption is reported as Selected here, which leaves the battery step
                // open rather than marking it denied.
                OnboardingPermissionState.Selected
            }
            onUpdate(OnboardingPermissionReport(OnboardingPermission.BatteryOptimization, report))
        }
        else -> Unit
    }
}
