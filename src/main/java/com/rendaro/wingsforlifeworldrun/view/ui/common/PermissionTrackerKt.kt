/*
 * Guides the user through location and activity-recognition permissions. A resume-time check
 * reports whether all of them are granted, then acts on the first missing one in this order: all
 * foreground location, partial foreground, background, activity recognition. Each dialog's
 * positive button either launches the system request or opens this app's settings page. The dialog
 * and "already answered" flags are remembered only in this composition. The persistent "requested
 * once" flags go out through onPermissionConfigChanged, so the caller must pass the updated
 * permissionConfig back in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.R
import app.config2.PermissionConfig

/**
 * With enabled false the check does nothing and onPermissionStateChanged is not called. With
 * showDismiss false there is no dismiss button, and a matching dialog reappears on every resume.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionTracker(
    enabled: Boolean = true,
    showDismiss: Boolean = true,
    permissionConfig: PermissionConfig,
    onPermissionConfigChanged: (PermissionConfig) -> Unit,
    onPermissionStateChanged: (allPermissionsGranted: Boolean) -> Unit,
    trackChecklistTurnGpsOn: () -> Unit
) {
    val currentContext = LocalContext.current

    // This flag and the precise and background flags below are set by either button of their
    // dialog. While showDismiss is true, a set flag keeps that dialog hidden until this composable
    // leaves composition.
    var firstPermissionRequest by remember { mutableStateOf(false) }
    var preciseFirstPermissionRequest by remember { mutableStateOf(false) }
    val forepermission =
        rememberMultiplePermissionsState(permissions = LocationPermissions.locationPermissions)

    // Holds the boolean from the last activity-recognition result callback. The resume check
    // launches the request again only while this is false.
    var activityPermissionRequest by remember { mutableStateOf(false) }
    val activityPermission = rememberPermissionState(
        Manifest.permission.ACTIVITY_RECOGNITION,
        onPermissionResult = {
            activityPermissionRequest = it
        })

    var bgFirstPermissionRequest by remember { mutableStateOf(false) }

    val backPermission =
        rememberPermissionState(permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    var shouldShowGpsConsentCheckDialog by remember { mutableStateOf(false) }

    var shouldShowPreciseLocationCheckDialog by remember { mutableStateOf(false) }

    var shouldShowBackgroundCheckDialog by remember { mutableStateOf(false) }

    // Every dismiss sets this to true, and nothing here sets it back. Because it is an effect key,
    // the first dismiss restarts the resume check at once.
    var shouldShowActivityRecognitionCheckDialog by remember { mutableStateOf(false) }

    // Re-checks the permissions whenever the lifecycle effect restarts
    LifecycleResumeEffect(enabled, shouldShowActivityRecognitionCheckDialog) {
        // Runs on each resume and whenever enabled or the activity key changes.
        if (enabled) {
            val foregroundGranted = forepermission.allPermissionsGranted
            val backgroundGranted = backPermission.status.isGranted
            // ACTIVITY_RECOGNITION is a runtime permission only from Android 10 (Q), so on older
            // versions it counts as granted.
            val activityGranted =
                activityPermission.status.isGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            onPermissionStateChanged(foregroundGranted && backgroundGranted && activityGranted)
            // Only the first unmet branch acts in each run, so a later dialog waits until the
            // earlier permissions are granted.
            when {
                // Example: coarse granted and fine denied gives 1 revoked of 2. That skips this
                // branch and reaches the precise-location one. The GPS consent dialog is chosen
                // only when both are revoked.
                forepermission.revokedPermissions.size == forepermission.permissions.size ->
                    shouldShowGpsConsentCheckDialog = !showDismiss || !firstPermissionRequest
                !foregroundGranted ->
                    shouldShowPreciseLocationCheckDialog = !showDismiss || !preciseFirstPermissionRequest
                !backgroundGranted ->
                    shouldShowBackgroundCheckDialog = !showDismiss || !bgFirstPermissionRequest
                // No dialog here; the system prompt is launched directly.
                !activityGranted && !activityPermissionRequest ->
                    activityPermission.launchPermissionRequest()
            }
        }
        // Nothing is undone on pause; LifecycleResumeEffect requires this block to end with a
        // pause-or-dispose result.
        onPauseOrDispose { }
    }

    // If no rationale is pending and the config says a foreground request was already made, the
    // system prompt is treated as unavailable. The button then reads go-to-settings and opens app
    // settings instead.
    if (shouldShowGpsConsentCheckDialog) {
        ConfirmationDialog(
            title = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__title),
            text = stringResource(id = R.string.demo_run_tool_tip_3_gps_consent__description),
            positiveText = stringResource(
                id = if (!forepermission.shouldShowRationale && permissionConfig.firstTimeForegroundLocationRequested) R.string.go_to_settings else R.string.demo_run_tool_tip_3_gps_consent__button_label
            ),
            negativeText = stringResource(R.string.race_day_end_run_share__button_label_dismiss).takeIf { showDismiss },
            showNegative = showDismiss,
            showClose = false,
            showTitle = true,
            onPositiveClicked = {
                trackChecklistTurnGpsOn()
                shouldShowGpsConsentCheckDialog = false
                if (!forepermission.shouldShowRationale && permissionConfig.firstTimeForegroundLocationRequested) {
                    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that may not be an
                    // Activity. The package URI targets this app's own details page.
                    currentContext.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", currentContext.packageName, null)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    // The config is marked before launching, so a later denial without rationale
                    // routes the next dialog to settings.
                    onPermissionConfigChanged(permissionConfig.copy(firstTimeForegroundLocationRequested = true))
                    forepermission.launchMultiplePermissionRequest()
                }
                firstPermissionRequest = true
            },
            dismissCallback = {
                shouldShowGpsConsentCheckDialog = false
                firstPermissionRequest = true
                shouldShowActivityRecognitionCheckDialog = true
            }
        )
    }

    // Reached when some, but not all, foreground location permissions are granted. It uses the
    // same two-path button as the GPS dialog, keyed on firstTimePreciseLocationRequested.
    if (shouldShowPreciseLocationCheckDialog) {
        ConfirmationDialog(
            title = stringResource(id = R.string.race_day_access_location_android__precise_location),
            text = stringResource(id = R.string.onboarding_app_exp_location_data_subcopy),
            positiveText = stringResource(
                id = if (!forepermission.shouldShowRationale && permissionConfig.firstTimePreciseLocationRequested) R.string.go_to_settings else R.string.demo_run_tool_tip_3_gps_consent__button_label
            ),
            negativeText = stringResource(R.string.race_day_end_run_share__button_label_dismiss).takeIf { showDismiss },
            showNegative = showDismiss,
            showClose = false,
            showTitle = true,
            onPositiveClicked = {
                shouldShowPreciseLocationCheckDialog = false
                if (!forepermission.shouldShowRationale && permissionConfig.firstTimePreciseLocationRequested) {
                    currentContext.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", currentContext.packageName, null)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    onPermissionConfigChanged(permissionConfig.copy(firstTimePreciseLocationRequested = true))
                    // Relaunches both foreground permissions, not just the missing one.
                    forepermission.launchMultiplePermissionRequest()
                }
                preciseFirstPermissionRequest = true
            },
            dismissCallback = {
                shouldShowPreciseLocationCheckDialog = false
                preciseFirstPermissionRequest = true
                shouldShowActivityRecognitionCheckDialog = true
            }
        )
    }

    // Unlike the other two dialogs, the button choice depends on the live background grant rather
    // than on a persisted flag.
    if (shouldShowBackgroundCheckDialog) {
        ConfirmationDialog(
            title = stringResource(id = R.string.onboarding_app_exp_location_permissions),
            text = stringResource(
                R.string.onboarding_app_exp_location_permissions_subcopy,
                if (Build.VERSION.SDK_INT >= 30) {
                    // From API 30 the system supplies the localized label of its background
                    // option, so the text matches the settings screen. Older versions use an app
                    // string.
                    currentContext.packageManager.backgroundPermissionOptionLabel
                } else {
                    stringResource(R.string.race_day_access_location_permission_variable)
                }
            ),
            positiveText = stringResource(
                id = if (!backPermission.status.isGranted) R.string.demo_run_tool_tip_3_gps_consent__button_label else R.string.go_to_settings
            ),
            negativeText = stringResource(R.string.race_day_end_run_share__button_label_dismiss).takeIf { showDismiss },
            showNegative = showDismiss,
            showClose = false,
            showTitle = true,
            onPositiveClicked = {
                shouldShowBackgroundCheckDialog = false
                if (!backPermission.status.isGranted) {
                    backPermission.launchPermissionRequest()
                } else {
                    // Reached only if background location was granted by the time the button is
                    // pressed.
                    currentContext.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", currentContext.packageName, null)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                bgFirstPermissionRequest = true
            },
            dismissCallback = {
                shouldShowBackgroundCheckDialog = false
                bgFirstPermissionRequest = true
                shouldShowActivityRecognitionCheckDialog = true
            }
        )
    }
}
