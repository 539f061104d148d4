/*
 * Shows a cancelable confirmation dialog asking for camera access; confirming opens the app's
 * system settings through openAppSettings on the current context, and the confirm handler itself
 * does not call onDismissed, which is wired only to dismissal.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R

@Composable
fun CameraPermissionDialog(
    onDismissed: () -> Unit
) {
    // The context is captured during composition so the onConfirm lambda can use it later when the
    // button is clicked.
    val context = LocalContext.current

    ConfirmationDialog(
        title = stringResource(id = R.string.consent_camera_access_title),
        message = stringResource(id = R.string.consent_camera_access_description),
        confirmText = stringResource(id = R.string.consent__feature_disabled_updated_settings),
        dismissText = stringResource(id = R.string.race_day_end_run_share__button_label_dismiss),
        isCancelable = true,
        onConfirm = {
            context.openAppSettings()
        },
        onDismiss = onDismissed,
    )
}
