/*
 * Drives the runtime permission flow that tracking needs: location first, then activity
 * recognition, then background location on Android 10 and later. Each Accompanist request callback
 * only flips a remembered flag marking that its request has returned. Those flags and
 * isTrackingEnabled are the keys of a single LaunchedEffect, which picks the next step. That step
 * either reports a result through onPermissionStateChanged, launches a request, or raises a flag
 * that shows one of the two confirmation dialogs below. Activity recognition and background
 * location are only considered once both location permissions are granted.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.rendaro.wingsforlifeworldrun.view.StringResources

/**
 * onPermissionStateChanged can receive true before activity recognition or background location are
 * answered, because those branches report true right after asking. trackChecklistTurnGpsOn runs
 * only when the user confirms the location dialog.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionTracker(
    isTrackingEnabled: Boolean = true,
    onPermissionStateChanged: (permissionGranted: Boolean) -> Unit,
    trackChecklistTurnGpsOn: () -> Unit
) {
    val context = LocalContext.current
    // Set when the location request returns, whatever the user chose, so the effect can tell
    // "never asked" apart from "asked and still missing".
    var isLocationGranted by remember { mutableStateOf(false) }
    val locationPermissionsState = rememberMultiplePermissionsState(locationPermissions) {
        isLocationGranted = true
    }

    var activityRecognitionGranted by remember { mutableStateOf(false) }
    val activityRecognitionState = rememberPermissionState(activityRecognitionPermission) {
        activityRecognitionGranted = true
    }

    var backgroundLocationGranted by remember { mutableStateOf(false) }
    // Null below Android 10. A null state never matches Denied, so background location then counts
    // as satisfied everywhere below.
    val bgPermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        rememberPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION) {
            backgroundLocationGranted = true
        }
    } else null

    var isLocationRationaleShown by remember { mutableStateOf(false) }
    var isBackgroundRationaleShown by remember { mutableStateOf(false) }
    // Re-evaluates the permission flow whenever a request has returned or tracking is toggled.
    LaunchedEffect(
        isLocationGranted,
        activityRecognitionGranted,
        backgroundLocationGranted,
        isTrackingEnabled,
    ) {

        when {
            // With tracking off, nothing is requested and the current state is only reported; for
            // example, location granted with a null bgPermissionState reports true.
            !isTrackingEnabled -> {
                onPermissionStateChanged(
                    locationPermissionsState.allPermissionsGranted && bgPermissionState?.status !is PermissionStatus.Denied
                )
            }

            // Location is still missing after its request returned, so false is reported instead
            // of showing the rationale again.
            !locationPermissionsState.allPermissionsGranted && isLocationGranted -> {
                onPermissionStateChanged(false)
            }

            !locationPermissionsState.allPermissionsGranted -> {
                isLocationRationaleShown = true
            }

            // Asked at most once: after the callback sets activityRecognitionGranted, a refusal
            // falls through to the later branches. Tracking is reported as allowed either way.
            activityRecognitionState.status is PermissionStatus.Denied && !activityRecognitionGranted -> {
                activityRecognitionState.launchPermissionRequest()
                onPermissionStateChanged(true)
            }

            // Background location is not requested here; the dialog explains it, and its confirm
            // button starts the request.
            bgPermissionState?.status is PermissionStatus.Denied && !backgroundLocationGranted -> {
                isBackgroundRationaleShown = true
                onPermissionStateChanged(true)
            }

            else -> onPermissionStateChanged(true)
        }
    }

    if (isLocationRationaleShown) {
        ConfirmationDialog(
            title = stringResource(id = StringResources.locationPermissionDialogTitle),
            text = stringResource(id = StringResources.locationPermissionDialogText),
            confirmText = stringResource(id = StringResources.locationPermissionDialogTitle),
            isCancelable = false,
            onConfirm = {
                trackChecklistTurnGpsOn()
                locationPermissionsState.launchMultiplePermissionRequest()
            },
            onDismiss = { isLocationRationaleShown = false },
        )
    }

    if (isBackgroundRationaleShown) {
        ConfirmationDialog(
            title = stringResource(id = StringResources.backgroundLocationDialogTitle),
            text = stringResource(
                id = StringResources.backgroundLocationDialogText,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On Android 11 and later, the system's own label for the background option is
                    // used as the format argument of the dialog text.
                    context.packageManager.backgroundPermissionOptionLabel
                } else {
                    stringResource(id = StringResources.backgroundLocationOptionLabel)
                }
            ),
            confirmText = stringResource(id = StringResources.backgroundLocationDialogConfirm),
            dismissText = stringResource(id = StringResources.backgroundLocationDialogDismiss),
            onConfirm = { bgPermissionState?.launchPermissionRequest() },
            onDismiss = { isBackgroundRationaleShown = false },
        )
    }
}

private val locationPermissions: List<String> = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

/**
 * Below Android 10, the Play services permission name is used in place of the platform one.
 */
private val activityRecognitionPermission: String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Manifest.permission.ACTIVITY_RECOGNITION
    } else {
        "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }


/**
 * Shows the permission explanation text as a long toast from this context.
 */
fun Context.showToast() {
    val text = getString(StringResources.permissionToastText)
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
