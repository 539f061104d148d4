package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.LocationPermissions

/**
 * Asks for one onboarding permission and reports each outcome through [onUpdate]. The decisions are
 * [onboardingPermissionEffect]'s; the flags below record what has been asked, and the location
 * requests and prompts it switches on are run here.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun OnboardingPermissionTracker(
    permission: OnboardingPermission,
    onUpdate: (OnboardingPermissionReport) -> Unit,
    context: Context = LocalContext.current,
) {
    val foregroundRequested = remember { mutableStateOf(false) }
    val approximateLocationChanged = remember { mutableStateOf(false) }
    val backgroundRequested = remember { mutableStateOf(false) }
    val foregroundDenied = remember { mutableStateOf(false) }
    val backgroundPrompted = remember { mutableStateOf(false) }
    val activityRecognitionRequested = remember { mutableStateOf(false) }
    val notificationsRequested = remember { mutableStateOf(false) }
    val batteryOptimizationRequested = remember { mutableStateOf(false) }

    // Each result callback marks its request as answered, granted or not.
    val foregroundState = rememberMultiplePermissionsState(
        permissions = LocationPermissions.locationPermissions,
        onPermissionsResult = remember(foregroundDenied) { ForegroundLocationGrantedCallback(foregroundDenied) },
    )
    val backgroundState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        onPermissionResult = remember(backgroundPrompted) { BackgroundLocationGrantedCallback(backgroundPrompted) },
    )
    val activityRecognitionState = rememberPermissionState(
        permission = Manifest.permission.ACTIVITY_RECOGNITION,
        onPermissionResult = remember(activityRecognitionRequested) {
            ActivityRecognitionGrantedCallback(activityRecognitionRequested)
        },
    )
    // POST_NOTIFICATIONS is a runtime permission from Android 13 on; SDK_INT does not change while
    // the process runs, so every composition takes the same branch.
    val notificationState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            onPermissionResult = remember(notificationsRequested) {
                NotificationPermissionGrantedCallback(notificationsRequested)
            },
        )
    } else {
        null
    }

    // Every grant and every answered request runs the effect again with the new state. The flags of
    // pending requests and prompts are no keys: a request is made once and waits for its answer.
    LaunchedEffect(
        permission,
        foregroundState.allPermissionsGranted,
        backgroundState.status,
        activityRecognitionState.status,
        notificationState?.status,
        foregroundDenied.value,
        backgroundPrompted.value,
        activityRecognitionRequested.value,
        notificationsRequested.value,
    ) {
        onboardingPermissionEffect(
            permission = permission,
            multiplePermissionsState = foregroundState,
            foregroundPermissionState = backgroundState,
            onUpdate = onUpdate,
            activityRecognitionState = activityRecognitionState,
            notificationPermissionState = notificationState,
            context = context,
            foregroundRequested = foregroundRequested,
            approximateLocationChanged = approximateLocationChanged,
            backgroundRequested = backgroundRequested,
            foregroundDenied = foregroundDenied,
            backgroundPrompted = backgroundPrompted,
            activityRecognitionRequested = activityRecognitionRequested,
            notificationsRequested = notificationsRequested,
            batteryOptimizationRequested = batteryOptimizationRequested,
        )
    }

    // A reported foreground request asks the system at once (no prompt of our own); once it has been
    // answered, a further request reports both location steps denied and opens the settings.
    LaunchedEffect(foregroundRequested.value) {
        if (foregroundRequested.value) {
            ConfirmResultAction(
                onConfirm = MultiplePermissionRequestAction(foregroundState, onUpdate, context, foregroundDenied),
                onResult = BooleanStateSetter(foregroundRequested),
            )()
        }
    }

    // Only the approximate location was granted: the precise one is given in the settings.
    if (approximateLocationChanged.value) {
        ConfirmationDialog(
            title = stringResource(R.string.race_day_access_location_android__precise_location),
            message = stringResource(R.string.onboarding_app_exp_location_data_subcopy),
            confirmText = stringResource(R.string.go_to_settings),
            onConfirm = ForegroundDeniedSettingsAction(onUpdate, context, foregroundDenied, approximateLocationChanged),
            onDismiss = DismissResultAction(BooleanStateSetter(approximateLocationChanged)),
        )
    }

    // The background location is explained before the system is asked; declining it goes on with
    // the notifications.
    if (backgroundRequested.value) {
        // From Android 11 the system names the background option itself, as its settings do.
        val backgroundOptionLabel: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.backgroundPermissionOptionLabel
        } else {
            stringResource(R.string.race_day_access_location_permission_variable)
        }
        ConfirmationDialog(
            title = stringResource(R.string.onboarding_app_exp_location_permissions),
            message = stringResource(R.string.onboarding_app_exp_location_permissions_subcopy, backgroundOptionLabel),
            confirmText = stringResource(R.string.demo_run_tool_tip_3_gps_consent__button_label),
            dismissText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = ConfirmResultAction(
                onConfirm = ForegroundPermissionRequestAction(backgroundState, onUpdate, context, backgroundPrompted),
                onResult = BooleanStateSetter(backgroundRequested),
            ),
            onDismiss = BackgroundDeniedNotificationsAction(onUpdate, backgroundRequested),
        )
    }
}
