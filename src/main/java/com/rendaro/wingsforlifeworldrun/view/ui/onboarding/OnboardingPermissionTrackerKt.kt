package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackHandlerCompat
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LocationPermissions

/**
 * Composable that wires up to four runtime permission requests to one effect and one dialog
 * component: the foreground location group, activity recognition, background location and, on
 * Android 13 and later, notifications. Each request owns a remembered Boolean that its result
 * listener receives. Those Booleans, the state objects and the requested OnboardingPermission key
 * a LaunchedEffect, which hands everything to OnboardingPermissionTrackerEffect. The dialog flags
 * that effect may set are read by PermissionsDialogsComponent, whose confirm and dismiss handlers
 * report back through onPermissionStateReport.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
public fun OnboardingPermissionTracker(
    permissionRequest: OnboardingPermission,
    onPermissionStateReport: (OnboardingPermission) -> Unit,
    context: Context = LocalContext.current,
) {
    // This flag is given to the result listener below rather than written here. Because its value
    // is a LaunchedEffect key, any change to it restarts the tracker effect.
    val isForegroundLocationGranted: MutableState<Boolean> = remember { mutableStateOf(false) }
    val foregroundLocationState: MultiplePermissionsState =
        rememberMultiplePermissionsState(
            permissions = LocationPermissions.locationPermissions,
            onPermissionsResult = remember(isForegroundLocationGranted) {
                // The remember is keyed on the remembered MutableState, which never changes
                // identity, so the listener object is built once and reused across recompositions.
                ForegroundLocationStateListener(isForegroundLocationGranted)
            }
        )
    val isActivityRecognitionGranted: MutableState<Boolean> = remember { mutableStateOf(false) }
    // This is a single-permission state, unlike the multi-permission location state above, so its
    // listener takes one result instead of a map.
    val activityRecognitionState: PermissionState =
        rememberPermissionState(
            permission = android.Manifest.permission.ACTIVITY_RECOGNITION,
            onPermissionResult = remember(isActivityRecognitionGranted) {
                ActivityRecognitionStateListener(isActivityRecognitionGranted)
            },
        )
    val isBackgroundLocationGranted: MutableState<Boolean> = remember { mutableStateOf(false) }
    val backgroundLocationState: PermissionState =
        rememberPermissionState(
            permission = android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            onPermissionResult = remember(isBackgroundLocationGranted) {
                BackgroundLocationStateListener(isBackgroundLocationGranted)
            },
        )
    // On devices below Android 13 the notification state below is null and no listener exists for
    // this flag, so nothing in this composable ever changes it.
    val isRequestNotificationsPermissionGranted: MutableState<Boolean> =
        remember { mutableStateOf(false) }
    // POST_NOTIFICATIONS only exists as a runtime permission from Android 13 on.
    val notificationPermissionState: PermissionState? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A composable call inside an if keeps a stable call order here because SDK_INT is
            // fixed for the life of the process.
            rememberPermissionState(
                permission = Manifest.permission.POST_NOTIFICATIONS,
                onPermissionResult = remember(isRequestNotificationsPermissionGranted) {
                    PostNotificationsStateListener(isRequestNotificationsPermissionGranted)
                },
            )
        } else null

    // The effect receives the MutableState itself, so it can write it, and no line in this
    // composable sets it. While it is true, the back handler at the end of this function is
    // composed.
    var isBackgroundLocationPrompted: MutableState<Boolean> = remember { mutableStateOf(value = false) }

    // These three visibility flags start hidden. The effect receives them as MutableStates and may
    // set them, and they are read below on every recomposition.
    val foregroundLocationDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val backgroundLocationDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val preciseLocationDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Each key change cancels the running coroutine and starts a new one. Reading the four grant
    // flags' .value here means every permission result re-runs the tracker with fresh values, and
    // so does a new permissionRequest.
    LaunchedEffect(
        activityRecognitionState,
        backgroundLocationState,
        foregroundLocationState,
        permissionRequest,
        isForegroundLocationGranted.value,
        isBackgroundLocationGranted.value,
        isActivityRecognitionGranted.value,
        isRequestNotificationsPermissionGranted.value,
    ) {
        // It gets MutableStates rather than plain values so it can read the current grants and
        // also raise the dialog flags that drive the UI below.
        OnboardingPermissionTrackerEffect(
            permissionRequest = permissionRequest,
            foregroundLocationPermissionState = foregroundLocationState,
            backgroundLocationPermissionState = backgroundLocationState,
            onPermissionStateReport = onPermissionStateReport,
            activityRecognitionPermissionState = activityRecognitionState,
            requestNotificationPermissionState = notificationPermissionState,
            context = context,
            foregroundLocationDialog = foregroundLocationDialog,
            preciseLocationDialog = preciseLocationDialog,
            backgroundLocationDialog = backgroundLocationDialog,
            isForegroundLocationGranted = isForegroundLocationGranted,
            isBackgroundLocationGranted = isBackgroundLocationGranted,
            isActivityRecognitionGranted = isActivityRecognitionGranted,
            isRequestNotificationsPermissionGranted = isRequestNotificationsPermissionGranted,
            isBackgroundLocationPrompted = isBackgroundLocationPrompted,
        )
    }

    // The flags' .value reads here subscribe this composition to them. When the effect raises a
    // flag, recomposition passes true and the matching branch in PermissionsDialogsComponent runs.
    PermissionsDialogsComponent(
        context = context,
        shouldShowForegroundLocationDialog = foregroundLocationDialog.value,
        onChangeShouldShowForegroundLocationDialog = remember(foregroundLocationDialog) {
            // The setter is keyed on the remembered flag, so the same instance is passed on every
            // recomposition and the child sees a stable callback.
            ForegroundDialogStateSetter(foregroundLocationDialog)
        },
        onForegroundLocationDialogPositiveClick = ForegroundLocationDialogConfirmed(
            foregroundLocationPermissionState = foregroundLocationState,
            onPermissionStateReport = onPermissionStateReport,
            context = context,
            isForegroundLocationGranted = isForegroundLocationGranted,
        ),
        shouldShowPreciseLocationDialog = preciseLocationDialog.value,
        onChangeShouldShowPreciseLocationDialog = remember(preciseLocationDialog) {
            PreciseDialogStateSetter(preciseLocationDialog)
        },
        onPreciseLocationDialogPositiveClick = PreciseLocationDialogConfirmed(
            onPermissionStateReport = onPermissionStateReport,
            context = context,
            isForegroundLocationGranted = isForegroundLocationGranted,
            preciseLocationDialog = preciseLocationDialog,
        ),
        shouldShowBackgroundLocationDialog = backgroundLocationDialog.value,
        onChangeShouldShowBackgroundLocationDialog = remember(backgroundLocationDialog) {
            BackgroundDialogStateSetter(backgroundLocationDialog)
        },
        onBackgroundLocationDialogPositiveClick = BackgroundLocationDialogConfirmed(
            backgroundLocationPermissionState = backgroundLocationState,
            onPermissionStateReport = onPermissionStateReport,
            context = context,
            isBackgroundLocationGranted = isBackgroundLocationGranted,
        ),
        onBackgroundLocationDialogDismissed = remember(backgroundLocationDialog, onPermissionStateReport) {
            // This is also keyed on onPermissionStateReport, so a new report lambda from the
            // caller rebuilds the handler instead of leaving the old one in place.
            BackgroundLocationDialogDismissed(
                onPermissionStateReport = onPermissionStateReport,
                backgroundLocationDialog = backgroundLocationDialog,
            )
        },
    )

    // When the flag is false, no BackHandlerCompat is composed here at all.
    if (isBackgroundLocationPrompted.value) {
        BackHandlerCompat(
            enabled = true,
            onBack = BackgroundPromptBackHandler(
                context = context,
                onPermissionStateReport = onPermissionStateReport,
            ),
        )
    }
}

/**
 * Owns no state. It renders or runs whatever its three Boolean flags ask for and routes every
 * outcome through the given callbacks, leaving the caller's flags to decide what shows next.
 */
@Composable
@Suppress("LongParameterList")
internal fun PermissionsDialogsComponent(
    context: Context = LocalContext.current,
    shouldShowForegroundLocationDialog: Boolean,
    onChangeShouldShowForegroundLocationDialog: (Boolean) -> Unit,
    onForegroundLocationDialogPositiveClick: () -> Unit,
    shouldShowPreciseLocationDialog: Boolean,
    onChangeShouldShowPreciseLocationDialog: (Boolean) -> Unit,
    onPreciseLocationDialogPositiveClick: () -> Unit,
    shouldShowBackgroundLocationDialog: Boolean,
    onChangeShouldShowBackgroundLocationDialog: (Boolean) -> Unit,
    onBackgroundLocationDialogPositiveClick: () -> Unit,
    onBackgroundLocationDialogDismissed: () -> Unit,
) {
    // No dialog is drawn for the foreground case. Both calls run during the composition in which
    // the flag is true, and clearing the flag right after means the next recomposition skips this
    // block, so the positive action runs once each time the flag is raised.
    if (shouldShowForegroundLocationDialog) {
        onForegroundLocationDialogPositiveClick()
        onChangeShouldShowForegroundLocationDialog(false)
    }

    if (shouldShowPreciseLocationDialog) {
        // Dismissal goes through PreciseDialogDismissed, built from the caller's setter, so
        // closing the dialog is decided by the caller's flag rather than by the dialog.
        ConfirmationDialog(
            title = stringResource(
                id = R.string.race_day_access_location_android__precise_location
            ),
            message = stringResource(
                id = R.string.onboarding_app_exp_location_data_subcopy
            ),
            positiveButtonText = stringResource(R.string.go_to_settings),
            isLink = false,
            isMoreInfo = true,
            onPositiveClick = onPreciseLocationDialogPositiveClick,
            onDismiss = remember(onChangeShouldShowPreciseLocationDialog) {
                PreciseDialogDismissed(onChangeShouldShowPreciseLocationDialog)
            },
        )
    }

    if (shouldShowBackgroundLocationDialog) {
        // PackageManager.backgroundPermissionOptionLabel exists from API 30 (R) and returns the
        // system's localized label for the background location option. Older versions fall back to
        // an app string.
        val backgroundLocationOptionLabel: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.backgroundPermissionOptionLabel
        } else {
            stringResource(R.string.race_day_access_location_permission_variable)
        }

        // The message is a format resource filled with that label. Both buttons wrap the outer
        // callbacks together with the visibility setter, so either choice also acts on the dialog
        // flag.
        ConfirmationDialog(
            title = stringResource(R.string.onboarding_app_exp_location_permissions),
            message = stringResource(
                R.string.onboarding_app_exp_location_permissions_subcopy,
                backgroundLocationOptionLabel,
            ),
            positiveButtonText = stringResource(R.string.demo_run_tool_tip_3_gps_consent__button_label),
            negativeButtonText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            isMoreInfo = false,
            onPositiveClick = remember(
                onBackgroundLocationDialogPositiveClick,
                onChangeShouldShowBackgroundLocationDialog,
            ) {
                // This is remembered on both callbacks, so it is rebuilt only when one of them
                // changes.
                BackgroundDialogConfirmed(
                    onBackgroundLocationDialogPositiveClick = onBackgroundLocationDialogPositiveClick,
                    onChangeShouldShowBackgroundLocationDialog = onChangeShouldShowBackgroundLocationDialog,
                )
            },
            onDismiss = remember(onChangeShouldShowBackgroundLocationDialog, onBackgroundLocationDialogDismissed) {
                // Like the positive handler, this combines the visibility setter with the caller's
                // dismissal callback and is rebuilt only when either of those lambdas changes.
                BackgroundDialogDismissCallback(
                    onChangeShouldShowBackgroundLocationDialog = onChangeShouldShowBackgroundLocationDialog,
                    onBackgroundLocationDialogDismissed = onBackgroundLocationDialogDismissed,
                )
            },
        )
    }
}
