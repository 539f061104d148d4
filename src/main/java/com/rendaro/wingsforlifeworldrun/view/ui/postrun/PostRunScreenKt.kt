/*
 * Shows what follows a finished run: a results view, an end-of-run overlay above it and an
 * optional share overlay, all driven by the view model's state. Loading changes go to the host.
 * Each one-shot action in the session data becomes a host callback, a share intent or a snackbar,
 * and is then cleared. Remembered local flags choose which overlay and dialog is visible, and both
 * the lens camera's result code and the Facebook share path set them. Until session data exists,
 * only the error dialog can appear.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.PrepRunCompletedEvent
import app.analytics.PrepRunContinueEvent

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit.CameraKitContract
import com.rendaro.wingsforlifeworldrun.view.ui.common.CameraPermissionDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.ConfirmationDialog
import com.rendaro.wingsforlifeworldrun.view.ui.common.attemptSharingToFacebook
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareToInstagramStory
import com.rendaro.wingsforlifeworldrun.view.ui.consent.ConsentFeatureDisabledDialog
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ResultsScreen
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.RunEndedScreen
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.ShareRunScreen

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

/** Result code of the lens camera when its consent is not given. */
private const val CAMERA_KIT_NO_CONSENT = -102

/** Result code of the lens camera when the camera permission is denied. */
internal const val CAMERA_KIT_PERMISSION_DENIED = -101

/** A training run shorter than this counts as no activity and is deleted. */
private const val MIN_TRAINING_RUN_SECONDS = 50L

/**
 * The host hears about loading changes, saves, uploads and deletions through these callbacks;
 * onRunDeleted receives true when a training run was removed for being too short.
 */
@Composable
fun PostRunScreen(
    isLoadingUpdate: (Boolean) -> Unit,
    onRunSaved: () -> Unit,
    onActivityUploaded: () -> Unit,
    onRunDeleted: (Boolean) -> Unit,
    onRunDeletionFailed: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val viewModel: PostRunViewModel = hiltViewModel()
    val state = viewModel.state

    // Starts true so the end-of-run overlay covers the results first; only the dismiss callback
    // sets it false, and nothing here sets it true again while the screen stays composed.
    val showInitialScreen = remember { mutableStateOf(true) }
    // Opened by the results' share button and closed by the share screen's back callback.
    val showShareScreen = remember { mutableStateOf(false) }

    // Set once the session data has arrived with a terminated run; only its dialog clears it.
    val isTerminated = remember { mutableStateOf<Boolean?>(null) }

    val showConsentFeatureDisabledDialog = remember {
        mutableStateOf(false)
    }

    val showCameraPermissionDialog = remember {
        mutableStateOf(false)
    }

    // The contract yields an integer result code; only the two negative codes below open a dialog.
    val cameraKitLauncher = rememberLauncherForActivityResult(
        contract = CameraKitContract()
    ) { resultCode ->
        // These two dialogs never open together: each branch that opens one clears the other.
        // Other result codes leave both flags unchanged.
        when (resultCode) {
            CAMERA_KIT_NO_CONSENT -> {
                showConsentFeatureDisabledDialog.value = true
                showCameraPermissionDialog.value = false
            }

            CAMERA_KIT_PERMISSION_DENIED -> {
                showConsentFeatureDisabledDialog.value = false
                showCameraPermissionDialog.value = true
            }
        }
    }

    // Keyed on the flag, so the host is told once on first composition and again only when
    // isLoading changes value.
    LaunchedEffect(
        key1 = state.isLoading,
        block = {
            isLoadingUpdate(state.isLoading)
        }
    )

    // The dialog is drawn whether or not data exists; both confirm and dismiss go to dismissError,
    // and an error without a message shows the generic text.
    if (state.error != null) {
        ConfirmationDialog(
            title = stringResource(R.string.launch_failure_title),
            message = state.error?.message
                ?: stringResource(R.string.generic_error_snack_message),
            confirmText = stringResource(R.string.race_day_end_run_share__button_label_dismiss),
            onConfirm = viewModel::dismissError,
            onDismiss = viewModel::dismissError
        )
    }

    // While data is null the composable returns here, so no overlay, effect or later dialog is set
    // up.
    val runSession = state.data ?: return

    // The value is taken only the first time data is seen. After confirm sets it false, later
    // updates cannot reopen the dialog: a Terminated run goes null, then true, then false and
    // stays false.
    if (isTerminated.value == null) {
        isTerminated.value = runSession.endRunReason == EndRunReason.Terminated
    }

    // Keyed on the action so each new one is handled once; the dismissed state is the resting one.
    LaunchedEffect(runSession.action) {
        when (val action = runSession.action) {
            // This branch exits before clearAction, so the resting action is never cleared again.
            PostRunAction.RunSessionDismissed -> return@LaunchedEffect
            is PostRunAction.RunSessionDeleted -> onRunDeleted(action.tooShort)
            // Deletion failure only reaches the host; the action is still cleared below.
            PostRunAction.RunSessionDeletionFailed -> onRunDeletionFailed()
            is PostRunAction.RunSessionGpx ->
                context.shareContent(action.gpxUri.lastPathSegment, "application/gpx+xml", action.gpxUri)
            PostRunAction.RunNameSaveFailed -> {
                // showSnackbar suspends until dismissed, so it runs in the composition scope and
                // the action is cleared at once.
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.run_toast_naming_error))
                }
            }
            // Shared and discarded actions need no UI here and are only cleared.
            PostRunAction.RunSessionShared, PostRunAction.RunSessionDiscarded -> Unit
        }
        // Clearing changes the effect's key, so the effect restarts and reaches the dismissed
        // branch without doing more.
        viewModel.clearAction()
    }

    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
    ) {
        // The results view is always composed under the overlays. Save records the continue event,
        // saves, resets the run state, then navigates. Delete passes false because this is not the
        // too-short case.
        ResultsScreen(
            data = runSession,
            onSaveRunCheckMarkClicked = viewModel::savePrepRunSessionName,
            onSaveRunButtonClicked = {
                viewModel.trackAnalyticsEvent(PrepRunContinueEvent)
                viewModel.savePrepRunSession()
                viewModel.resetRunState()
                onRunSaved()
            },
            onShareRunClicked = {
                showShareScreen.value = true
            },
            onExportRunDataClicked = viewModel::getRunSessionGpxUri,
            onDeleteRunClicked = {
                viewModel.deletePrepRunSessionAndResetState(false)
            },
            onCaptureTheMomentClicked = {
                cameraKitLauncher.launch(runSession.cameraKitConfig)
            },
            onContinueClicked = {
                viewModel.setUserAlreadyRan()
                viewModel.resetRunState()
                onActivityUploaded()
            },
            trackOnRunCompleted = {
                if (runSession.config.isTrainingRun) {
                    // The completion event is sent only for training runs.
                    viewModel.trackAnalyticsEvent(PrepRunCompletedEvent)
                }
            }
        )

        // The overlay fades in only when the runner was caught by the car; for any other reason it
        // appears at once. It always fades out.
        AnimatedVisibility(
            visible = showInitialScreen.value,
            enter = if (runSession.endRunReason == EndRunReason.CaughtByCar) fadeIn() else EnterTransition.None,
            exit = fadeOut()
        ) {
            // A missing race result counts as zero distance.
            val distance = runSession.raceResult?.distance ?: 0.0
            // A win needs a goal above zero that the distance reaches. For example, a goal of 5.0
            // with 5.0 covered is a win; a goal of 0 or no goal never is.
            RunEndedScreen(
                isVictorious = runSession.config.personalGoal?.let { goal -> goal > 0 && distance >= goal } == true,
                endRunReason = runSession.endRunReason,
                dismissCallback = {
                    // The end screen reports its end more than once (tap and animation end); only
                    // the first report counts.
                    if (showInitialScreen.value) {
                        showInitialScreen.value = false
                        // Only training runs are checked. A 30-second run is below 50 and gets
                        // deleted with the too-short flag; a missing result counts as 0 seconds,
                        // so it is deleted too.
                        if (runSession.config.isTrainingRun &&
                            (runSession.raceResult?.durationInSeconds ?: 0L) < MIN_TRAINING_RUN_SECONDS
                        ) {
                            viewModel.deletePrepRunSessionAndResetState(true)
                        }
                    }
                }
            )
        }

        // The share screen covers the results; Facebook needs its consent, else the consent
        // dialog explains why nothing is shared.
        AnimatedVisibility(
            visible = showShareScreen.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Arguments are positional. The distance is rounded to the nearest whole number and is
            // null when there is no race result. The last two handlers share to an Instagram story
            // and share a PNG generically.
            ShareRunScreen(
                runSession.config.globalConfig,
                runSession.runTrack,
                runSession.config.isDistanceInKm,
                runSession.raceResult?.distance?.roundToInt(),
                runSession.raceResult?.durationInSeconds,
                runSession.endRunReason == EndRunReason.CaughtByCar,
                runSession.config.applicationId,
                { showShareScreen.value = false },
                { uri ->
                    if (runSession.facebookConsent) {
                        context.attemptSharingToFacebook(uri)
                    } else {
                        showConsentFeatureDisabledDialog.value = true
                    }
                },
                context::shareToInstagramStory,
                { uri -> context.shareContent(mimeType = "image/png", uri = uri) }
            )
        }

        // Declared last in the Box so snackbars draw above the results and the end screen.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.TopCenter)
        ) { snackbarData ->
            Snackbar(snackbarData = snackbarData)
        }
    }

    // The dialog cannot be cancelled; only confirm closes it. Setting the flag to false also drops
    // the toast effect from composition.
    if (isTerminated.value == true) {
        // Keyed on Unit, so the toast shows once each time this block enters composition.
        LaunchedEffect(
            key1 = Unit,
            block = {
                Toast.makeText(context, R.string.mocked_device_description, Toast.LENGTH_LONG).show()
            }
        )
        ConfirmationDialog(
            title = stringResource(R.string.mocked_gps_title),
            message = stringResource(R.string.mocked_device_description),
            confirmText = stringResource(R.string.mocked_pgs_button),
            isCancelable = false,
            onConfirm = {
                isTerminated.value = false
            },
            onDismiss = {}
        )
    }
    // This dialog opens from the lens camera's no-consent code or from a Facebook share without
    // consent.
    if (showConsentFeatureDisabledDialog.value) {
        // The flag is cleared before the consent is read again, so the dialog closes even if
        // nothing changed.
        ConsentFeatureDisabledDialog(
            onComplete = {
                showConsentFeatureDisabledDialog.value = false
                viewModel.updateFacebookConsent()
            }
        )
    }
    // Only the permission-denied result code opens this dialog, and its dismissal is the only
    // thing that closes it.
    if (showCameraPermissionDialog.value) {
        CameraPermissionDialog(
            onDismissed = {
                showCameraPermissionDialog.value = false
            }
        )
    }
}
